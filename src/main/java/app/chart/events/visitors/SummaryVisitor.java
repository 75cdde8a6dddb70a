/*
 * Flag visitor that also receives ChartLabel summary callbacks.
 */
package app.chart.events.visitors;

import app.chart.label.ChartLabel;

public interface SummaryVisitor extends FlagVisitor {
    void onSummary(ChartLabel label);
}
