/*
 * Edit text that applies the Prompt-SemiBold asset font in every constructor, so fields from XML
 * and from code look the same.
 */
package com.evrozo.osmanli.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class AvenirHeavyEditView extends AppCompatEditText {

    public AvenirHeavyEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface();
    }

    public AvenirHeavyEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }

    public AvenirHeavyEditView(Context context) {
        super(context);
        initTypeface();
    }

    private void initTypeface() {
        // Each field loads its own Typeface from the asset file; nothing is shared between
        // instances.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Prompt-SemiBold.ttf");
        setTypeface(font);
    }

}
