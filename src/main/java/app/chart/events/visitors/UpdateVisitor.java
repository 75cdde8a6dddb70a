/*
 * Flag visitor also notified of ChartUpdateResponse bars and chart series header updates.
 */
package app.chart.events.visitors;

import app.chart.label.ChartSeries;
import app.chart.label.ChartUpdateResponse;

public interface UpdateVisitor extends FlagVisitor {
    void onBar(ChartUpdateResponse response);
    void onHeaderUpdate(ChartSeries series);
}
