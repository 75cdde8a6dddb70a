/*
 * Read side of a numeric series tied to a study and its series property: indexed reads, the latest
 * value, offset, value count and bulk copies into double arrays. The implementations in this
 * package index from the newest value.
 */
package com.veldefen.atas.framework.markets.series;

import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;

public interface Series {

    StudyData<?> getStudy();

    StudySeriesProperty getSeriesProperty();

    int getSize();

    double getValue(int i);

    double getCurrentValue();

    double getValueUnchecked(int i);

    void copyValues(int offset, double[] dst, int dstPos, int length);

    void copyValuesReversed(int offset, double[] dst, int dstPos, int length);

    int getOffset();

    double getLatestValue();

    int getValueCount();

    boolean isEmpty();

    Series getFirstSeries();

}
