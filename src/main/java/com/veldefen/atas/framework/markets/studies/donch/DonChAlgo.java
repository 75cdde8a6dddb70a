/*
 * Computes the three Donchian channel lines from open, high and low series, either as a full
 * rebuild or as one step at a given index. The step either appends a value or overwrites the
 * latest one, and the rebuild calls the step once per index.
 */
package com.veldefen.atas.framework.markets.studies.donch;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;

public class DonChAlgo extends IndicatorAlgo {

    public DonChAlgo(String code) {
        super(code);
    }

    public void compute(Series opens, Series highs, Series lows, int calculationPeriod, int extreme, int margin, ModifiableSeries bLine, ModifiableSeries mLine, ModifiableSeries dLine, int startIdx, boolean newSeriesValue) {
        // Leaves the outputs untouched when the window from startIdx runs past the shortest input;
        // period 14 with startIdx 7 needs at least 21 values in every series.
        if (getRequiredPoints(calculationPeriod, extreme, margin) + startIdx > Math.min(Math.min(opens.getValueCount(), highs.getValueCount()), lows.getValueCount())) {
            return;
        }
        double maxLevel;
        double minLevel;
        // Extreme 1 uses highs and lows, 3 averages each with the matching open extreme, and any
        // other value uses opens alone.
        if (extreme == 1) {
            maxLevel = computeMax(highs, calculationPeriod, startIdx);
            minLevel = computeMin(lows, calculationPeriod, startIdx);
        } else if (extreme == 3) {
            maxLevel = (computeMax(opens, calculationPeriod, startIdx) + computeMax(highs, calculationPeriod, startIdx)) / 2;
            minLevel = (computeMin(opens, calculationPeriod, startIdx) + computeMin(lows, calculationPeriod, startIdx)) / 2;
        } else {
            maxLevel = computeMax(opens, calculationPeriod, startIdx);
            minLevel = computeMin(opens, calculationPeriod, startIdx);
        }

        // Margin is a percentage of the channel width taken in from both ends: max 110, min 90 and
        // margin 10 give m = 2, levels 108 and 92, and middle 100; a negative margin widens the
        // channel.
        double m = (maxLevel - minLevel) * margin / 100;
        final double bLevel = minLevel + m;
        final double dLevel = maxLevel - m;
        final double mLevel = (dLevel + bLevel) / 2;

        // A new bar appends; otherwise the latest value is replaced. The first output gets the top
        // level less the margin share, and the third gets the bottom level plus it.
        if (newSeriesValue) {
            bLine.add(dLevel);
            mLine.add(mLevel);
            dLine.add(bLevel);
        } else {
            bLine.setLatestValue(dLevel);
            mLine.setLatestValue(mLevel);
            dLine.setLatestValue(bLevel);
        }
    }

    public void compute(Series opens, Series highs, Series lows, int calculationPeriod, int extreme, int margin, ModifiableSeries bLine, ModifiableSeries mLine, ModifiableSeries dLine) {
        bLine.clear();
        mLine.clear();
        dLine.clear();
        int endIdx = Math.min(Math.min(opens.getValueCount(), highs.getValueCount()), lows.getValueCount()) - getRequiredPoints(calculationPeriod, extreme, margin);
        if (endIdx < 0) {
            return;
        }
        // With 20 values and period 14 this makes seven calls, idx 6 down to 0, each appending, so
        // index 0 is added last.
        for (int idx = endIdx; idx >= 0; idx--) {
            compute(opens, highs, lows, calculationPeriod, extreme, margin, bLine, mLine, dLine, idx, true);
        }
    }

    /**
     * The extreme and margin arguments do not affect the count.
     */
    public final int getRequiredPoints(int calculationPeriod, int extremePeriod, int startPeriod) {
        return calculationPeriod;
    }

    public final int getSourceMinimumPoints(int calculationPeriod, int extremePeriod, int startPeriod) {
        return calculationPeriod;
    }

}
