package com.veldefen.ui.preferences;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.chart.plot.ChartView;

/**
 * Check box preference whose title and summary take the chart theme's normal font colour when
 * enabled and its time font colour when disabled.
 */
public class CustomCheckBoxPreference extends CheckBoxPreference {

    /**
     * Instantiates a new custom check box preference.
     * 
     * @param context the context
     * @param attrs the attrs
     */
    public CustomCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onBindView(View view) {

        TextView title = (TextView) view.findViewById(android.R.id.title);
        TextView summary = (TextView) view.findViewById(android.R.id.summary);

        // The colour is chosen from isEnabled() on each bind, so it reflects an enable change only
        // once the row is rebound.
        if (isEnabled()) {
            title.setTextColor(ChartView.getTheme().getNormalFontColor());
            summary.setTextColor(ChartView.getTheme().getNormalFontColor());
        } else {
            title.setTextColor(ChartView.getTheme().getTimeFontColor());
            summary.setTextColor(ChartView.getTheme().getTimeFontColor());
        }

        super.onBindView(view);
    }

    /**
     * Instantiates a new custom check box preference.
     * 
     * @param context the context
     * @param attrs the attrs
     * @param defStyle the def style
     */
    public CustomCheckBoxPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
