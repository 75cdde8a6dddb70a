/*
 * Computes the CCI value of one bar from HLC3 values of highs, lows and closes. The window is
 * period bars long and starts at that bar. The per-bar compute checks that the window fits in the
 * shortest of the three inputs, then appends or replaces the latest main value. The full compute
 * clears main and calls it with newBar true, from the highest fitting index down to 0.
 */
package com.veldefen.atas.framework.markets.studies.cci;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class CciAlgo extends IndicatorAlgo {

    public static final short CCI_MAIN = 0;

    public CciAlgo(String code) {
        // Passes the single code "HLC3" to the IndicatorAlgo constructor.
        super(code, new String[]{"HLC3"});
    }

    public final double compute(Series closes, Series highs, Series lows, int period, int fromIndex) {
        // data is the bar's own HLC3 value; the mean covers it and the next period - 1 indices.
        final double data = HLC3.compute(highs, lows, closes, fromIndex);
        double mean = 0d;
        for (int i = 0; i < period; i++) {
            mean += HLC3.compute(highs, lows, closes, fromIndex + i);
        }
        mean = mean / period;

        // mean absolute deviation of the typical price
        double md = 0d;
        for (int i = 0; i < period; i++) {
            md += Math.abs(mean - HLC3.compute(highs, lows, closes, fromIndex + i));
        }
        md = md / period;

        // Example with period 3 and HLC3 values 10, 8, 6: the mean is 8 and md is (2 + 0 + 2) / 3
        // ≈ 1.333, so the result is 2 / 0.02 = 100. Equal values make md 0, and 0 is returned
        // instead of dividing.
        return md == 0d ? 0d : (data - mean) / (0.015d * md);
    }

    public final void compute(Series closes, Series highs, Series lows, int period, ModifiableSeries main, int currentBar, boolean newBar) {
        // The shortest input bounds the window: indices currentBar through currentBar + period - 1
        // must exist in every series.
        if (getSourceMinimumPoints(period) + currentBar > Math.min(Math.min(closes.getValueCount(), highs.getValueCount()), lows.getValueCount())) {
            return;
        }

        final double mainValue = compute(closes, highs, lows, period, currentBar);

        if (newBar) {
            main.add(mainValue);
        } else {
            main.setLatestValue(mainValue);
        }
    }

    public final void compute(Series closes, Series highs, Series lows, int period, ModifiableSeries main) {
        main.clear();

        // Example: 25 bars in each input with period 20 give a start of 5, so six values are
        // appended, the last for index 0.
        int currentBar = Math.min(Math.min(closes.getValueCount(), highs.getValueCount()), lows.getValueCount()) - getRequiredPoints(period);
        if (currentBar < 0) {
            return;
        }

        while (currentBar >= 0) {
            compute(closes, highs, lows, period, main, currentBar, true);
            currentBar--;
        }
    }

    /**
     * Returns period for CCI_MAIN and 0 for any other series index; the other arguments do not
     * change the result.
     */
    public static final int estimate(final int sourceSeriesSize, final int left, final int right, final int period, final short seriesIndex) {
        if (seriesIndex == CCI_MAIN) {
            return period;
        }
        return 0;
    }

    /**
     * Both counts equal period, the window length.
     */
    public final int getRequiredPoints(int period) {
        return period;
    }

    public final int getSourceMinimumPoints(int period) {
        return period;
    }
}
