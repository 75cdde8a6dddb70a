/*
 * Computes RVI for each bar as the candle body divided by the candle range, and a signal line as
 * an exponential average of those values. Series use index 0 for the newest bar. The full rebuild
 * walks from the oldest bar to index 0 and appends each value, and after every rvi write the
 * per-bar method refreshes the signal from the updated rvi series.
 */
package com.veldefen.atas.framework.markets.studies.rvi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * RVI implementation.
 */
public class RviAlgo extends IndicatorAlgo {

    public RviAlgo(final String name) {
        super(name, new String[]{"EMA"});
    }

    public double compute(final Series opens, final Series highs, final Series lows, final Series closes, final int srcIdx) {
        // Example: open 10, close 12, high 14, low 9 give 2 / 5 = 0.4; a zero range yields 0
        // instead of dividing by zero.
        final double range = highs.getValueUnchecked(srcIdx) - lows.getValueUnchecked(srcIdx);
        if (range != 0.0) {
            return (closes.getValueUnchecked(srcIdx) - opens.getValueUnchecked(srcIdx)) / range;
        }
        return 0.0;
    }

    public final void compute(final Series opens, final Series highs, final Series lows, final Series closes, final int period,
            final ModifiableSeries result, final ModifiableSeries resultSignal, final int srcIdx, final boolean update) {
        final double value = this.compute(opens, highs, lows, closes, srcIdx);
        if (Double.isNaN(value)) {
            return;
        }
        if (update) {
            result.add(value);
        } else {
            result.setLatestValue(value);
        }
        // The signal needs period rvi values, so with period 14 the first 13 bars leave
        // resultSignal untouched.
        if (result.getValueCount() < period) {
            return;
        }
        // Example: period 14 gives alpha 2 / 15 ≈ 0.133.
        final double alpha = 2.0 / (1 + period);
        IndicatorAlgo.EMA.compute(result, period, alpha, resultSignal, 0, update);
    }

    public final void compute(final Series opens, final Series highs, final Series lows, final Series closes, final int period,
            final ModifiableSeries result, final ModifiableSeries resultSignal) {
        result.clear();
        resultSignal.clear();
        // The starting index depends only on the shorter of highs and lows; opens and closes are
        // read at the same indexes.
        int srcIdx = Math.min(highs.getValueCount(), lows.getValueCount()) - 1;
        for ( ; srcIdx >= 0;  --srcIdx) {
            this.compute(opens, highs, lows, closes, period, result, resultSignal, srcIdx, true); // update on add
        }
    }

}
