/*
 * Text view whose constructors all apply the Prompt-Medium asset font, so inflated and code-built
 * views share the same typeface.
 */
package com.evrozo.osmanli.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AvenirBlackTextView extends AppCompatTextView {

    public AvenirBlackTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface();
    }

    public AvenirBlackTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }

    public AvenirBlackTextView(Context context) {
        super(context);
        initTypeface();
    }

    private void initTypeface() {
        // A new Typeface is created from the asset file per view; none is kept between instances.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Prompt-Medium.ttf");
        setTypeface(font);
    }

}
