package com.veldefen.ui.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.chart.plot.ChartView;

/**
 * Plain preference whose title and summary use the chart theme's normal font colour, or its time
 * font colour when disabled.
 */
public class CustomPreference extends Preference {

    /**
     * Instantiates a new custom preference.
     * 
     * @param context the context
     * @param attrs the attrs
     */
    public CustomPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onBindView(View view) {
        // The superclass binds first and the colours are applied after it, so they override any
        // text colour the bind sets.
        super.onBindView(view);

        if (isEnabled()) {
            ((TextView) view.findViewById(android.R.id.summary)).setTextColor(ChartView.getTheme().getNormalFontColor());
            ((TextView) view.findViewById(android.R.id.title)).setTextColor(ChartView.getTheme().getNormalFontColor());
        } else {
            ((TextView) view.findViewById(android.R.id.summary)).setTextColor(ChartView.getTheme().getTimeFontColor());
            ((TextView) view.findViewById(android.R.id.title)).setTextColor(ChartView.getTheme().getTimeFontColor());
        }
    }

    /**
     * Instantiates a new custom preference.
     * 
     * @param context the context
     * @param attrs the attrs
     * @param defStyle the def style
     */
    public CustomPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
