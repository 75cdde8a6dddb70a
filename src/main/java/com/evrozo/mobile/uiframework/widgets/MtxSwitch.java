/*
 * Gives the platform Switch the library's own type name; each of the three constructors forwards
 * its arguments unchanged to the matching Switch constructor.
 */
package com.evrozo.mobile.uiframework.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class MtxSwitch extends Switch {
    public MtxSwitch(Context context) {
        super(context);
    }

    public MtxSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MtxSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
