/*
 * Flag visitor that also receives chart series header callbacks.
 */
package app.chart.events.visitors;

import app.chart.label.ChartSeries;

public interface BarVisitor extends FlagVisitor {
    void onHeader(ChartSeries series);
}
