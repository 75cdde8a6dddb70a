/*
 * Fits the last period SMA values of the closes against their index and reports 100 times the
 * squared correlation. It then smooths that series with an SMA of smoothPeriod. The full compute
 * walks bars from oldest to newest; the per-bar compute is also called on its own for the newest
 * bar.
 */
package com.veldefen.atas.framework.markets.studies.cr2;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * R-squared of the SMA of the closes against time, with an SMA-smoothed line.
 */
public class Cr2Algo extends IndicatorAlgo {

    public Cr2Algo(final String code) {
        // The second argument names SMA, the algorithm compute calls for both the regression input
        // and the smoothing.
        super(code, new String[]{"SMA"});
    }

    public final void compute(final Series closes, final int period, final int smoothPeriod,
                              final ModifiableSeries cr2, final ModifiableSeries smooth) {
        cr2.clear();
        smooth.clear();

        // Example: period 14 needs 27 closes, so 30 closes give from = 3 and four cr2 values.
        final int from = closes.getValueCount() - getRequiredPoints(period, smoothPeriod);

        if (from < 0) {
            return; // not enough data
        }

        for (int i = from; i >= 0; i--) {
            compute(closes, period, smoothPeriod, cr2, smooth, i, true);
        }
    }

    public final void compute(final Series closes, final int period, final int smoothPeriod,
                              final ModifiableSeries cr2, final ModifiableSeries smooth,
                              final int pos, final boolean add) {
        if (pos + getRequiredPoints(period, smoothPeriod) > closes.getValueCount()) {
            return; // not enough data
        }

        double cr2Value = 0;
        double sumX = 0;
        double sumX2 = 0.0;
        double sumS = 0.0;
        double sumS2 = 0.0;
        double sumXS = 0.0;

        for (int i = 0; i < period; i++) {
            // x runs 1..period from the newest SMA backwards. The deepest SMA is at pos + period -
            // 1, which is why the requirement is 2 * period - 1 closes.
            double sma = IndicatorAlgo.SMA.compute(closes, period, pos + i);

            sumX2 += (i + 1) * (i + 1);
            sumS += sma;
            sumS2 += Math.pow(sma, 2);
            sumXS += (i + 1) * sma;
            sumX += i + 1;
        }
        // These are the x variance, the SMA variance and the covariance terms. cr2Value is 100 times r
        // squared, so it ranges 0 to 100.
        double first = (sumX2 - (sumX * sumX / period));
        double second = (sumS2 - (sumS * sumS / period));
        double third = sumXS - (sumX * sumS / period);

        // A zero product occurs for period 1 (x variance 1 - 1 = 0) or for a run of identical SMA
        // values; the value then stays 0.
        if (first * second != 0) {
            cr2Value = 100 * third * third / (first * second);
        }

        if (add) {
            cr2.add(cr2Value);
        } else {
            cr2.setLatestValue(cr2Value);
        }

        // Smoothing starts only once cr2 holds smoothPeriod values, so smooth lags cr2 by
        // smoothPeriod - 1 bars.
        if (cr2.getValueCount() < smoothPeriod) {
            return;
        }

        IndicatorAlgo.SMA.compute(cr2, smoothPeriod, smooth, 0, add);
    }

    public final int getSourceMinimumPoints(final int period, final int smoothPeriod) {
        // Enough closes for smoothPeriod cr2 values, i.e. one smooth value: (2 * period - 1) +
        // (smoothPeriod - 1). That is 40 for the defaults 14 and 14.
        return period * 2 + smoothPeriod - 2;
    }

    public final int getRequiredPoints(final int period, final int smoothPeriod) {
        return period * 2 - 1;
    }
}
