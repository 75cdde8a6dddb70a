/*
 * Edit text that sets the Prompt-Medium asset font in every constructor, so fields inflated from
 * XML and those made in code match.
 */
package com.evrozo.osmanli.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class AvenirBlackEditView extends AppCompatEditText {

    public AvenirBlackEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface();
    }

    public AvenirBlackEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }

    public AvenirBlackEditView(Context context) {
        super(context);
        initTypeface();
    }

    private void initTypeface() {
        // Loads the font file from assets for each new field; no cached Typeface is reused.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Prompt-Medium.ttf");
        setTypeface(font);
    }

}
