/*
 * Auto-fitting text view that applies the Prompt-Medium asset font from every constructor, whether
 * inflated from XML or created in code.
 */
package com.evrozo.osmanli.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import me.grantland.widget.AutofitTextView;

public class AvenirAutoFitMediumTextView extends AutofitTextView {

    public AvenirAutoFitMediumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface();
    }

    public AvenirAutoFitMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }

    public AvenirAutoFitMediumTextView(Context context) {
        super(context);
        initTypeface();
    }

    private void initTypeface() {
        // Reads the font file from assets again for each instance; no Typeface is shared between
        // views.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Prompt-Medium.ttf");
        setTypeface(font);
    }

}
