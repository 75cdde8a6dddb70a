/*
 * Joins read and write access to a series and adds a copying clone.
 */
package com.veldefen.atas.framework.markets.series;

public interface ModifiableSeries extends Series, SeriesWriter {

    ModifiableSeries clone();
}
