/*
 * Button whose three constructors all end by setting the Prompt-Medium asset font, so XML
 * inflation and code creation give the same typeface.
 */
package com.evrozo.osmanli.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class AvenirBlackButton extends AppCompatButton {

    public AvenirBlackButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface();
    }

    public AvenirBlackButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }

    public AvenirBlackButton(Context context) {
        super(context);
        initTypeface();
    }

    private void initTypeface() {
        // Each construction reads a fresh Typeface from the assets folder; instances do not share
        // it.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Prompt-Medium.ttf");
        setTypeface(font);
    }

}
