package com.veldefen.atas.framework.markets.studies.vi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * Volatility Index (VI) computation algorithm. <p/>
 * <code> D = deviations * SquareRoot(STDEV(closes, period) / period) , VI = D / (D * D) </code>
 * <p/>
 * VI is 0 when the denominator is 0.
 */
public class ViAlgo extends IndicatorAlgo {

    public ViAlgo(String name) {
        super(name, new String[]{"SMA"});
    }

    /**
     * @return Minimum number of source points, equal to the period.
     */
    public final int getSourceMinimumPoints(int period) {
        return period;
    }

    /**
     * @return Number of input points consumed by calculation, equal to the period.
     */
    public final int getRequiredPoints(int period) {
        return period;
    }

    /**
     * Computes value of vi algorithm for specified buffer and index.
     */
    public final void compute(Series closes, int period, double deviations, ModifiableSeries out, int end, boolean newBarMode) {

        // Needs period points counted back from offset end. For example, with 10 closes and period
        // 10 only end 0 passes.
        if (closes.getValueCount() < getRequiredPoints(period) + end) {
            return;
        }

        // Worked example: a deviation of 40 with period 10 gives 40 / 10 = 4, and the square root
        // gives 2.
        double stdev = IndicatorAlgo.computeSTDEV(closes, period, end) / period;
        stdev = Math.sqrt(stdev);
        double devStdev = deviations * stdev;

        double vi = 0;
        // With deviations 2, D = 4 and the denominator is 16, so VI = 4 / 16 = 0.25, which equals
        // 1 / D.
        double denominator = Math.pow(devStdev, 2);

        if (denominator != 0) {
            vi = devStdev / denominator;
        }

        // A NaN result adds nothing, so the output can end up shorter than the number of
        // computable points.
        if (Double.isNaN(vi)) {
            return;
        }
        if (newBarMode) {
            out.add(vi);
        } else {
            out.setLatestValue(vi);
        }
    }

    /**
     * Computes values of vi algorithm for specified series.
     */
    public final void compute(Series closes, int period, double deviations, ModifiableSeries out) {

        // A full rebuild starts from empty because every point is appended.
        out.clear();

        // Highest offset that still has period points behind it. For example, 25 closes with
        // period 10 give offsets 15 down to 0, which is 16 values, oldest first.
        int end = closes.getValueCount() - getRequiredPoints(period);

        if (end < 0) {
            return;
        }

        for (; end >= 0; end--) {
            compute(closes, period, deviations, out, end, true);
        }
    }
}
