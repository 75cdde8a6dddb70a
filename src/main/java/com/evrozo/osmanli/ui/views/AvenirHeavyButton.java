/*
 * Button that sets the Prompt-SemiBold asset font at the end of each of its three constructors,
 * covering XML inflation and code creation alike.
 */
package com.evrozo.osmanli.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class AvenirHeavyButton extends AppCompatButton {

    public AvenirHeavyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface();
    }

    public AvenirHeavyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }

    public AvenirHeavyButton(Context context) {
        super(context);
        initTypeface();
    }

    private void initTypeface() {
        // Reads the font from assets anew for every button; no Typeface is cached.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Prompt-SemiBold.ttf");
        setTypeface(font);
    }

}
