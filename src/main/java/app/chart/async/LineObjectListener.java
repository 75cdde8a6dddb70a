/*
 * Declares one callback method that receives a ChartItem line.
 */
package app.chart.async;

import app.chart.ChartItem;

public interface LineObjectListener {
    public abstract void onLineChanged(ChartItem line);
}
