/*
 * Text view for spinner rows that takes its text color from the current chart theme and keeps text
 * to one line with marquee truncation, and every constructor applies this style.
 */
package com.veldefen.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import app.chart.plot.ChartView;

public class HoloSpinnerItem extends TextView {

    public HoloSpinnerItem(Context context) {
        super(context);
        applyStyle();
    }

    public HoloSpinnerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    public HoloSpinnerItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyStyle();
    }

    public final void applyStyle() {
        // A chart theme must already be set, because the color is read from it directly.
        setTextColor(ChartView.getTheme().getNormalFontColor());
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setSingleLine(true);
    }

}
