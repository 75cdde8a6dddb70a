/*
 * Checked text view whose three constructors each apply the Prompt-Medium asset font, so items
 * inflated from XML or created in code share one look.
 */
package com.evrozo.osmanli.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

public class AvenirMediumCheckedTextView extends AppCompatCheckedTextView {

    public AvenirMediumCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface();
    }

    public AvenirMediumCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }

    public AvenirMediumCheckedTextView(Context context) {
        super(context);
        initTypeface();
    }

    private void initTypeface() {
        // Creates a new Typeface from the asset file for every view; instances never share a
        // cached font.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Prompt-Medium.ttf");
        setTypeface(font);
    }

}
