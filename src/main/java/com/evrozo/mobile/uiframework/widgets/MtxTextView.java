/*
 * Text view with an extra drawableTint attribute: when it is set, each compound drawable present
 * at construction is tinted with that colour, while drawables set later are left untouched.
 */
package com.evrozo.mobile.uiframework.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.drawable.DrawableCompat;

import com.evrozo.mobile.uiframework.R;

public class MtxTextView extends AppCompatTextView {
    public MtxTextView(Context context) {
        this(context, null);
    }

    public MtxTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MtxTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read through the default style attribute, so a theme style can also supply the tint.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MtxTextView, defStyleAttr, 0);
        if (typedArray.hasValue(R.styleable.MtxTextView_drawableTint)) {
            int tintColor = typedArray.getColor(R.styleable.MtxTextView_drawableTint, Color.TRANSPARENT);
            Drawable[] compoundDrawables = getCompoundDrawablesRelative();
            for (Drawable drawable : compoundDrawables) {
                if (drawable != null) {
                    // Wrapping and mutating tints the drawable's own copy of its state, so other
                    // users of the same resource keep their colour.
                    Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
                    DrawableCompat.setTint(wrappedDrawable.mutate(), tintColor);
                }
            }
        }
        typedArray.recycle();
    }
}
