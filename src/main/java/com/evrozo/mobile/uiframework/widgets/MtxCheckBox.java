/*
 * A checkbox that tints its start, top, end and bottom compound drawables with the color from the
 * drawableTint attribute, read once during construction. The shorter constructors chain to the
 * three-argument one, using the platform checkbox style as the default.
 */
package com.evrozo.mobile.uiframework.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.graphics.drawable.DrawableCompat;

import com.evrozo.mobile.uiframework.R;

public class MtxCheckBox extends AppCompatCheckBox {
    public MtxCheckBox(Context context) {
        this(context, null);
    }

    public MtxCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public MtxCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MtxCheckBox, defStyleAttr, 0);
       // With no drawableTint in XML or the style, the compound drawables keep their own colors.
       if(attributes.hasValue(R.styleable.MtxCheckBox_drawableTint)) {
           int tint = attributes.getColor(R.styleable.MtxCheckBox_drawableTint, 0);
           for (Drawable drawable : getCompoundDrawablesRelative()) {
               if (drawable != null) {
                   // mutate gives this drawable its own state, so the tint does not spread to
                   // other views that load the same resource.
                   drawable = DrawableCompat.wrap(drawable).mutate();
                   DrawableCompat.setTint(drawable, tint);
               }
           }
       }
        attributes.recycle();
    }
}
