/*
 * Write side of a series: set or append the latest value, replace all values, clear, or drop
 * entries.
 */
package com.veldefen.atas.framework.markets.series;

public interface SeriesWriter {

    void setLatestValue(double d);

    void clear();

    void add(double studyValue);

    void setValues(double[] value);

    void dropOldest(final int count);

}
