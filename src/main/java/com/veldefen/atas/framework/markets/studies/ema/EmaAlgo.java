/*
 * Computes an exponential moving average of a closes series into an output series, either fully
 * from scratch or one bar at a time. The full rebuild walks offsets from the oldest usable bar
 * down to the newest and calls the incremental step for each. That step picks the previous
 * average, checks the data length and derives one value. When there is no previous average it
 * seeds with a simple average.
 */
package com.veldefen.atas.framework.markets.studies.ema;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.MvgAlgo;

public class EmaAlgo extends MvgAlgo {

    public EmaAlgo(final String code) {
        super(code, new String[] {"SMA"});
    }

    public final double compute(final Series sourceCloses,
        final double alpha,
        final int period,
        final double prev,
        final int offset) {
        // A NaN previous value means there is no average yet, so the seed is the SMA over period
        // bars at offset.
        if (Double.isNaN(prev)) {
            return IndicatorAlgo.SMA.compute(sourceCloses, period, offset);
        }

        final double source = sourceCloses.getValueUnchecked(offset);

        // Example: period 9 gives alpha 0.2; source 10 and prev 20 give 2 + 16 = 18.
        return (source * alpha + (1.0 - alpha) * prev);
    }

    public final void compute(final Series sourceCloses,
        final int period,
        final double alpha,
        final ModifiableSeries main,
        final int offset,
        final boolean recalculateLast) {
        final double prev;
        // Appending uses the latest stored value as prev, while replacing the latest value uses
        // the one before it.
        if (recalculateLast) {
            prev = main.getLatestValue();
        } else {
            prev = main.getValueUnchecked(1);
        }

        // Nothing is written when fewer than period source bars exist from offset back.
        if ((offset + getSourceMinimumPoints(period)) > sourceCloses.getValueCount()) {
            return;
        }

        final double result = compute(sourceCloses, alpha, period, prev, offset);

        if (recalculateLast) {
            main.add(result);
        } else {
            main.setLatestValue(result);
        }
    }

    /**
     * @see IndicatorAlgo#compute(Series, int, ModifiableSeries, int, boolean)
     */
    @Override
    public final void compute(final Series sourceCloses,
        final int period,
        final ModifiableSeries main,
        final int offset,
        final boolean recalculateLast) {
        // Alpha is 2 / (period + 1), so period 1 gives alpha 1 and the average simply equals the
        // source.
        compute(sourceCloses, period, 2.0 / (period + 1), main, offset, recalculateLast);
    }

    /**
     * @see IndicatorAlgo#compute(Series, int, ModifiableSeries)
     */
    @Override
    public final void compute(final Series sourceCloses, final int period, final ModifiableSeries main) {
        main.clear();

        // Example: 12 closes and period 10 give offset 2, so offsets 2, 1 and 0 append three
        // values, oldest first.
        int offset = sourceCloses.getValueCount() - getRequiredPoints(period);
        if (offset < 0) {
            return; // we don't have enough data for the study.
        }

        final double alpha = 2.0 / (period + 1);
        for (; offset >= 0; --offset) {
            compute(sourceCloses, period, alpha, main, offset, true);
        }
    }

    /**
     * @see IndicatorAlgo#getRequiredPoints(int)
     */
    @Override
    public final int getRequiredPoints(final int period) {
        return period;
    }

    /**
     * @see IndicatorAlgo#getSourceMinimumPoints(int)
     */
    @Override
    public final int getSourceMinimumPoints(final int period) {
        return period;
    }

}
