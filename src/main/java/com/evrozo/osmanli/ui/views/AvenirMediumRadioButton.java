/*
 * Radio button whose three constructors each set the Prompt-Medium asset font, so buttons inflated
 * from XML and those built in code match.
 */
package com.evrozo.osmanli.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class AvenirMediumRadioButton extends AppCompatRadioButton {

    public AvenirMediumRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface();
    }

    public AvenirMediumRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }

    public AvenirMediumRadioButton(Context context) {
        super(context);
        initTypeface();
    }

    private void initTypeface() {
        // Reads the font file from assets for each new button; no Typeface is cached across
        // instances.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Prompt-Medium.ttf");
        setTypeface(font);
    }

}
