/*
 * Auto-fitting text view from the grantland AutofitTextView library that sets the bundled
 * Prompt-Medium font in each constructor, so views built from XML and from code look alike.
 */
package com.evrozo.osmanli.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import me.grantland.widget.AutofitTextView;

public class AvenirAutoFitBlackTextView extends AutofitTextView {

    public AvenirAutoFitBlackTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface();
    }

    public AvenirAutoFitBlackTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }

    public AvenirAutoFitBlackTextView(Context context) {
        super(context);
        initTypeface();
    }

    private void initTypeface() {
        // A new Typeface is read from the asset file for each view built; nothing is cached
        // between instances.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Prompt-Medium.ttf");
        setTypeface(font);
    }

}
