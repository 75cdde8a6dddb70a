/*
 * Computes Qstick, the mean of close minus open over the last period bars, where index 0 is the
 * newest bar and higher indexes are older. The per-point helper sums the window starting at a
 * given index. The incremental compute writes that one point, and the full compute clears the
 * output and appends points from oldest to newest.
 */
package com.veldefen.atas.framework.markets.studies.qstick;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class QstickAlgo extends IndicatorAlgo {

    public QstickAlgo(String code) {
        super(code);
    }

    public final int getSourceMinimumPoints(int period) {
        // Both minimum and required points equal the period: one full window.
        return period;
    }

    public final int getRequiredPoints(int period) {
        return period;
    }

    // Average of (close - open) over the period
    private final double compute(Series opens, Series closes, int period, int index) {
        // Returns NaN when either series has fewer than period + index values.
        if (Math.min(opens.getValueCount(), closes.getValueCount()) < period + index) {
            return Double.NaN;
        }
        double qstick = 0;
        // Example: period 3 with differences 1, 2 and 3 sums to 6 and returns 2.
        for (int i = 0; i < period; i++) {
            qstick += closes.getValueUnchecked(i + index) - opens.getValueUnchecked(i + index);
        }
        return qstick / period;
    }

    public final void compute(Series opens, Series closes, int period, ModifiableSeries outputSeries, int index, boolean isNextPoint) {
        // Skips the write when the window would reach past either series.
        if (getRequiredPoints(period) + index > Math.min(opens.getValueCount(), closes.getValueCount())) {
            return;
        }
        if (isNextPoint) {
            outputSeries.add(compute(opens, closes, period, index));
        } else {
            outputSeries.setLatestValue(compute(opens, closes, period, index));
        }
    }

    public final void compute(Series opens, Series closes, int period, ModifiableSeries outputSeries) {
        outputSeries.clear();
        // Example: 10 values and period 8 give start index 2, so indexes 2, 1 and 0 append three
        // points.
        int index = Math.min(opens.getValueCount(), closes.getValueCount()) - getRequiredPoints(period);
        if (index < 0) {
            return;
        }
        for (; index >= 0; index--) {
            outputSeries.add(compute(opens, closes, period, index));
        }
    }
}
