package com.veldefen.atas.framework.markets.studies.vidya;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * VIDYA computation algorithm.
 * <p/>
 * <code> K = STDDEV(closes, period) / STDDEV(closes, historicalPeriod) * 2 / (period + 1) ,
 * VIDYA = close * K + (1 - K) * previous VIDYA </code>
 * <p/>
 * The first computed value is the close itself.
 */
public class VidyaAlgo extends IndicatorAlgo {

    public VidyaAlgo(String name) {
        super(name, new String[]{"SMA"});
    }

    private final double compute(Series closes, int period, int historicalPeriod, double prev, int i) {

        // A NaN previous value starts the recursion, and the close itself is returned.
        if (Double.isNaN(prev)) {
            return closes.getValueUnchecked(i);
        }

        // If the historical deviation is 0, double division gives NaN or infinity. A NaN result is
        // dropped by the caller.
        final double stdRatio = computeSTDDEV(closes, period, i) / computeSTDDEV(closes, historicalPeriod, i);
        // For example, period 9 gives 2 / 10 = 0.2.
        final double weightingMultiplier = (2.0 / (period + 1));
        // K is not clamped. With ratio 1.5 and period 9, K = 0.3, and close 100 with previous 90
        // gives 30 + 63 = 93.
        final double cmo = stdRatio * weightingMultiplier;
        return closes.getValueUnchecked(i) * cmo + (1.0 - cmo) * prev;
    }

    public final int getSourceMinimumPoints(int period, int historicalPeriod) {
        // period may exceed historicalPeriod, because their ranges overlap, so the larger of the
        // two is used.
        return Math.max(period, historicalPeriod);
    }

    /**
     * @return Number of input points consumed by calculation, equal to the historical period.
     */
    public final int getRequiredPoints(int historicalPeriod) {
        return historicalPeriod;
    }

    /**
     * Computes value of vidya algorithm for specified buffer and index.
     */
    public final void compute(Series closes, int period, int historicalPeriod, ModifiableSeries out, int end, boolean newBarMode) {

        // Uses <= rather than <, so one close beyond the larger of the two periods is needed at offset end.
        if (closes.getValueCount() <= getSourceMinimumPoints(period, historicalPeriod) + end) {
            return;
        }

        // In update mode the latest output is being replaced, so its predecessor at index 1 is the
        // previous value.
        final double previous = newBarMode ? out.getLatestValue() : out.getValueUnchecked(1);

        double vidya = compute(closes, period, historicalPeriod, previous, end);

        if (Double.isNaN(vidya)) {
            return;
        }
        if (newBarMode) {
            out.add(vidya);
        } else {
            out.setLatestValue(vidya);
        }
    }

    /**
     * Computes values of vidya algorithm for specified series.
     */
    public final void compute(Series closes, int period, int historicalPeriod, ModifiableSeries out) {

        out.clear();

        int end = closes.getValueCount() - getSourceMinimumPoints(period, historicalPeriod);

        if (end < 0) {
            return;
        }

        // For example, 40 closes with historicalPeriod 30 give offsets 9 down to 0, which is 10
        // values, oldest first.
        end--; // the per-point computation needs one point beyond the required points
        for (; end >= 0; end--) {
            compute(closes, period, historicalPeriod, out, end, true);
        }
    }
}
