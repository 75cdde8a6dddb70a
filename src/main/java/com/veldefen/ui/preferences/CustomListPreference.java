/*
 * A list preference whose row recolors its title and summary from the chart theme before the
 * superclass binds the row. Enabled rows get the normal font color and disabled rows get the time
 * font color.
 */
package com.veldefen.ui.preferences;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.chart.plot.ChartView;

public class CustomListPreference extends ListPreference {

    public CustomListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void onBindView(View view) {

        TextView title = (TextView) view.findViewById(android.R.id.title);
        TextView summary = (TextView) view.findViewById(android.R.id.summary);

        // Neither view is checked for null, so the row layout must contain both android.R.id.title
        // and android.R.id.summary.
        if (isEnabled()) {
            title.setTextColor(ChartView.getTheme().getNormalFontColor());
            summary.setTextColor(ChartView.getTheme().getNormalFontColor());
        } else {
            title.setTextColor(ChartView.getTheme().getTimeFontColor());
            summary.setTextColor(ChartView.getTheme().getTimeFontColor());
        }

        super.onBindView(view);
    }

    public CustomListPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
