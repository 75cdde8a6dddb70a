/*
 * Declares one callback with no arguments, onDeleteChartItems, for when chart items are deleted.
 */
package app.chart.study;

public interface ChartItemDeleteListener {
    public void onDeleteChartItems();
}
