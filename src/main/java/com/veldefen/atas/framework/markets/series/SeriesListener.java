/*
 * Callback that a factory runs when a circular series it created is cleared.
 */
package com.veldefen.atas.framework.markets.series;

public interface SeriesListener {

    void onSeriesReleased(ModifiableSeries series);

}
