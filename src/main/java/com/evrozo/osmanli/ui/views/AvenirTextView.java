/*
 * Text view that sets the Prompt-Light asset font in all three constructors, so inflated and
 * code-built views share it.
 */
package com.evrozo.osmanli.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AvenirTextView extends AppCompatTextView {

    public AvenirTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface();
    }

    public AvenirTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }

    public AvenirTextView(Context context) {
        super(context);
        initTypeface();
    }

    private void initTypeface() {
        // Each view reads its own Typeface from the asset file; none is reused.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Prompt-Light.ttf");
        setTypeface(font);
    }

}
