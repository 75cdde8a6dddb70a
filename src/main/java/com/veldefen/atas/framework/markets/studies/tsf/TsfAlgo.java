/*
 * Computes a time series forecast: a least-squares line is fitted to a window of closes and
 * extended beyond the window. The per-index compute evaluates one window and writes the value to
 * the result. The full compute clears the result and calls the per-index compute for each index
 * that has enough data, from the highest index down to 0, so results are appended in that order.
 */
package com.veldefen.atas.framework.markets.studies.tsf;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class TsfAlgo extends IndicatorAlgo {

    public TsfAlgo(String studyCode) {
        super(studyCode);
    }

    private double compute(Series closes, int period, int displacement, int startPoint) {
        // least-squares line over the last period values, extrapolated by period + displacement
        final double sx = period * (period + 1) * 0.5f;
        final double sxx = period * (period + 1) * (2 * period + 1) / 6.0f;

        double sy = 0;
        double sxy = 0;

        for (int i = 0; i < period; i++) {
            // On the first pass, i = 0 reads the highest index of the window, startPoint + period
            // - 1, and gives it x-coordinate 1. The last pass reads startPoint itself with
            // x-coordinate period, which is why sx and sxx are the sums of 1..period and of their
            // squares.
            final int x = startPoint + (period - 1) - i;

            final double y = closes.getValueUnchecked(x);

            sy += y;
            sxy += (i + 1) * y;
        }

        // Example with period 3, where the values at startPoint+2, +1 and +0 are 10, 11 and 13.
        // Then sx = 6, sxx = 14, sy = 34 and sxy = 71, so a = (213-204)/(42-36) = 1.5 and b =
        // (34-9)/3 ≈ 8.33. With displacement 3 the forecast at x = 6 is about 17.33.
        final double a = (period * sxy - sx * sy) / (period * sxx - sx * sx);
        final double b = (sy - a * sx) / period;

        return a * (period + displacement) + b;
    }

    public final int getRequiredPoints(int period, int displacement) {
        return period;
    }

    public final int getSourceMinimumPoints(int period, int displacement) {
        return period;
    }

    public final void compute(Series closes, int period, int displacement, ModifiableSeries result, int index, boolean reliable) {
        final int sourceMinimumPoints = getSourceMinimumPoints(period, displacement);
        // Skips the index when fewer than period values exist from it upward; for example, index 5
        // with period 9 needs at least 14 closes.
        if (index + sourceMinimumPoints > closes.getValueCount()) {
            return;
        }

        final double value = compute(closes, period, displacement, index);

        if (reliable) {
            // Not latest point so need to add and not set latest value
            result.add(value);
        } else {
            // Latest point for NRT
            result.setLatestValue(value);
        }
    }

    public final void compute(Series closes, int period, int displacement, ModifiableSeries result) {
        result.clear();

        final int requiredPoints = getRequiredPoints(period, displacement);
        // do we have enough data?
        final int latestPoint = closes.getValueCount() - requiredPoints;
        if (latestPoint < 0) {
            return;
        }

        // start calculating
        for (int i = latestPoint; i >= 0; --i) {
            compute(closes, period, displacement, result, i, true);
        }
    }
}
