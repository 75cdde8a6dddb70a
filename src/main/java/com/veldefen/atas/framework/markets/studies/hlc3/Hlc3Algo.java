/*
 * Averages the high, low and close at one index into a single output series, either refilling the
 * whole series or updating its newest value. The full rebuild clears the output and appends from
 * the oldest shared index down to index 0, which the one-index call treats as the latest point.
 */
package com.veldefen.atas.framework.markets.studies.hlc3;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

@SuppressWarnings("all")
public class Hlc3Algo extends IndicatorAlgo {
    /**
     * Constructor for this study algorithm object.
     *
     * @param code the code.
     */
    public Hlc3Algo(String code) {
        super(code);
    }

    public final double compute(Series highs, Series lows, Series closes, int index) {
        // Reads without bounds checks, so callers must keep index in range; highs 12, lows 8 and
        // closes 10 give 10.0.
        return ((highs.getValueUnchecked(index) + lows.getValueUnchecked(index)) + closes.getValueUnchecked(index)) / 3.0;
    }

    /**
     * Script: var = ((high.last + low.last) + close.last) / 3.0
     */
    public final void compute(Series highs, Series lows, Series closes, ModifiableSeries main, int index, boolean addValue) {
        final int requiredPoints = getRequiredPoints();

        // With value counts 5, 5 and 4, indexes 0 to 3 pass and 4 returns without writing.
        if ((index + requiredPoints) > Math.min(Math.min(highs.getValueCount(), lows.getValueCount()), closes.getValueCount())) {
            return;
        }

        final double mainV = compute(highs, lows, closes, index);

        if (addValue) {
            main.add(mainV);
        } else {
            // Overwrites the newest output instead of appending, for a point that changed in
            // place.
            main.setLatestValue(mainV);
        }
    }

    public final void compute(Series highs, Series lows, Series closes, ModifiableSeries main) {
        main.clear();

        // An empty input gives -1 and returns early, leaving the output empty.
        int startIndex = Math.min(Math.min(highs.getValueCount(), lows.getValueCount()), closes.getValueCount()) - getRequiredPoints();

        if (startIndex < 0) {
            return;
        }

        // Goes from the oldest index toward 0, so appended values end up in time order.
        for (int index = startIndex; index >= 0; index--) {
            compute(highs, lows, closes, main, index, true);
        }
    }

    public final int getRequiredPoints() {
        return (1);
    }

    /**
     * Returns the minimum number of points required for this algorithm.
     *
     * @return the minimum number of points required for this algorithm.
     */
    public final int getSourceMinimumPoints() {
        return (getRequiredPoints());
    }
}
