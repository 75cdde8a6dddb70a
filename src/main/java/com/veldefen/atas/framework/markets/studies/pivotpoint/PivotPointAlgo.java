package com.veldefen.atas.framework.markets.studies.pivotpoint;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * Algorithm for <i>Pivot point (PIVOTPOINT)</i>.
 */
public class PivotPointAlgo extends IndicatorAlgo {
    public PivotPointAlgo(final String code) {
        // Unlike PgoAlgo, no dependent algorithm names are passed.
        super(code);
    }

    /**
     * Computing the pivot values requires a source series of timestamps and an upper chart whose bar before the
     * matching timestamp gives the high, low and close values.
     *
     * @param sourceTimestamps the timestamps whose index is looked for
     * @param upperHighs the upper chart highs
     * @param upperLows the upper chart lows
     * @param upperCloses the upper chart closes
     * @param upperTimestamps the upper chart timestamps
     * @param r2 output r2 series
     * @param r1 output r1 series
     * @param pivot output pivot series
     * @param s1 output s1 series
     * @param s2 output s2 series
     * @param index the time series index to fill the value at
     * @param addNewValue <code>true</code> if a new value should be appended to the output series, <code>false</code> if
     *        the value replaces the latest one in the output series
     */
    public final void compute(
            final Series sourceTimestamps,
            final Series upperHighs,
            final Series upperLows,
            final Series upperCloses,
            final Series upperTimestamps,
            final ModifiableSeries r2,
            final ModifiableSeries r1,
            final ModifiableSeries pivot,
            final ModifiableSeries s1,
            final ModifiableSeries s2,
            final int index,
            final boolean addNewValue) {
        final double timeStamp = sourceTimestamps.getValueUnchecked(index);
        // A NaN source timestamp writes nothing, so the outputs can be shorter than the source.
        if (Double.isNaN(timeStamp)) {
            return;
        }
        // find the first upper bar whose timestamp is not after the source timestamp
        int timeStampIndex = -1;
        // The scan starts at index 0, the newest upper bar, so the first match is the most recent
        // upper bar at or before the source timestamp. A NaN upper timestamp aborts the whole
        // value.
        for (int i = 0, maxI = upperTimestamps.getValueCount(); i < maxI; ++i) {
            final double refTimestamp = upperTimestamps.getValueUnchecked(i);
            if (Double.isNaN(refTimestamp)) {
                return;
            }
            if (refTimestamp <= timeStamp) {
                timeStampIndex = i;
                break;
            }
        }
        if (timeStampIndex == -1) {
            // no upper bar at or before that timestamp
            return;
        }
        // use the bar before it
        ++timeStampIndex;
        if (timeStampIndex >= upperTimestamps.getValueCount()) {
            // no upper bar before it
            return;
        }
        final double high = upperHighs.getValueUnchecked(timeStampIndex);
        final double low = upperLows.getValueUnchecked(timeStampIndex);
        final double pivotValue;
        final double r1Value;
        final double r2Value;
        final double s1Value;
        final double s2Value;
        // compute the pivot point
        final double close = upperCloses.getValueUnchecked(timeStampIndex);
        // A NaN close writes nothing for this index.
        if (Double.isNaN(close)) {
            return;
        }
        // With H=110, L=100 and C=105: pivot=105 and delta=10, giving R2=115, R1=110, S1=100 and
        // S2=95.
        pivotValue = (high + low + close) / 3;
        // compute the r1, r2, s1, s2
        final double delta = high - low;
        r2Value = pivotValue + delta;
        r1Value = pivotValue + pivotValue - low;
        s1Value = pivotValue + pivotValue - high;
        s2Value = pivotValue - delta;
        // All five series are written together, so they always have the same length.
        if (addNewValue) {
            r2.add(r2Value);
            r1.add(r1Value);
            pivot.add(pivotValue);
            s1.add(s1Value);
            s2.add(s2Value);
        } else {
            r2.setLatestValue(r2Value);
            r1.setLatestValue(r1Value);
            pivot.setLatestValue(pivotValue);
            s1.setLatestValue(s1Value);
            s2.setLatestValue(s2Value);
        }
    }

    /**
     * Computing the pivot values requires a source series of timestamps and an upper chart whose bar before the
     * matching timestamp gives the high, low and close values.
     *
     * @param sourceTimestamps the timestamps whose index is looked for
     * @param upperHighs the upper chart highs
     * @param upperLows the upper chart lows
     * @param upperCloses the upper chart closes
     * @param upperTimestamps the upper chart timestamps
     * @param r2 output r2 series
     * @param r1 output r1 series
     * @param pivot output pivot series
     * @param s1 output s1 series
     * @param s2 output s2 series
     */
    public final void compute(
            final Series sourceTimestamps,
            final Series upperHighs,
            final Series upperLows,
            final Series upperCloses,
            final Series upperTimestamps,
            final ModifiableSeries r2,
            final ModifiableSeries r1,
            final ModifiableSeries pivot,
            final ModifiableSeries s1,
            final ModifiableSeries s2) {
        // clear output series
        r2.clear();
        r1.clear();
        pivot.clear();
        s1.clear();
        s2.clear();
        // ensure there are enough points to compute
        int index = sourceTimestamps.getValueCount() - getRequiredPoints();
        if (index < 0) {
            return;
        }
        for (; index >= 0; --index) {
            compute(sourceTimestamps, upperHighs, upperLows, upperCloses, upperTimestamps, r2, r1, pivot, s1, s2, index,
                    true);
        }
    }

    /**
     * Get the number of minimum points needed in the source series.
     *
     * @return the number of points needed
     */
    public final int getSourceMinimumPoints() {
        // One source point is enough, since the values come from the upper chart.
        return 1;
    }

    /**
     * Get the number of points required to compute.
     *
     * @return the number of points required
     */
    public final int getRequiredPoints() {
        // Used by the full compute to choose the starting index.
        return 1;
    }
}
