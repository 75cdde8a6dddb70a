/*
 * Text view that sets the Prompt-SemiBold asset font from all three constructors, so XML-inflated
 * and code-built views match.
 */
package com.evrozo.osmanli.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AvenirHeavyTextView extends AppCompatTextView {

    public AvenirHeavyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface();
    }

    public AvenirHeavyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }

    public AvenirHeavyTextView(Context context) {
        super(context);
        initTypeface();
    }

    private void initTypeface() {
        // The font is read from assets again for each view; no Typeface is reused across
        // instances.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Prompt-SemiBold.ttf");
        setTypeface(font);
    }

}
