/*
 * Computes the price-volume trend: each point adds the close's relative change from the previous
 * bar, times the bar's volume, to the prior output value. Index 0 is the newest source bar and
 * higher indexes are older, since the rebuild loop walks from the oldest index down to 0 while
 * appending. The full rebuild and the incremental update share the per-point step through compute
 * with an index and an isNextPoint flag.
 */
package com.veldefen.atas.framework.markets.studies.pvt;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class PvtAlgo extends IndicatorAlgo {

    public PvtAlgo(String code) {
        super(code);
    }

    public final int getSourceMinimumPoints() {
        return 1;
    }

    public int getRequiredPoints() {
        return 1;
    }

    // Previous value plus the relative change of the close weighted by the volume; starts at 0 when there is no previous value
    private final double compute(Series closes, Series volumes, double prevPvt, int index) {
        // Example: prevPvt 100, close 11 at index, close 10 at index + 1 and volume 50 give 100 +
        // (11 - 10) / 10 * 50 = 105; the close at index + 1 is read only when a previous value
        // exists.
        return Double.isNaN(prevPvt) ? 0.0 : 
                prevPvt + (closes.getValueUnchecked(index) - closes.getValueUnchecked(index + 1)) / closes.getValueUnchecked(index + 1)
                        * volumes.getValueUnchecked(index);
    }

    public final void compute(Series closes, Series volumes, ModifiableSeries outputSeries, int index, boolean isNextPoint) {
        // Needs at least index + 1 values in both closes and volumes, else nothing is written.
        if (Math.min(closes.getValueCount(), volumes.getValueCount()) < getRequiredPoints() + index) {
            return;
        }
        // When appending, the latest output is the previous point; when rewriting the latest
        // point, the previous one sits at output index 1.
        double prevPvt = isNextPoint ? outputSeries.getLatestValue() : outputSeries.getValueUnchecked(1);
        double value = compute(closes, volumes, prevPvt, index);
        // A NaN result leaves the output unchanged.
        if (Double.isNaN(value)) {
            return;
        }
        if (isNextPoint) {
            outputSeries.add(value);
        } else {
            outputSeries.setLatestValue(value);
        }
    }

    public final void compute(Series closes, Series volumes, ModifiableSeries outputSeries) {
        outputSeries.clear();
        // Starts at the oldest index both sources cover; for example, 3 closes and 5 volumes give
        // index 2, so indexes 2, 1 and 0 append three points.
        int index = Math.min(closes.getValueCount(), volumes.getValueCount()) - getRequiredPoints();
        if (index < 0) {
            return;
        }
        for (; index >= 0; index--) {
            compute(closes, volumes, outputSeries, index, true);
        }
    }
}
