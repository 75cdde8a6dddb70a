/*
 * Text view that applies the Prompt-Medium asset font from every constructor, so XML-inflated and
 * code-built views look alike.
 */
package com.evrozo.osmanli.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AvenirMediumTextView extends AppCompatTextView {

    public AvenirMediumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface();
    }

    public AvenirMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }

    public AvenirMediumTextView(Context context) {
        super(context);
        initTypeface();
    }

    private void initTypeface() {
        // A fresh Typeface is created from assets per view; nothing is kept between instances.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Prompt-Medium.ttf");
        setTypeface(font);
    }

}
