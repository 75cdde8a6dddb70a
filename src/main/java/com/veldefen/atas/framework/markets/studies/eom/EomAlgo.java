/*
 * Computes a smoothed ratio of bar midpoint change to volume per price range. The private step
 * turns one bar and the bar before it into a raw value. The incremental method stores that value
 * in a scratch series and, once the scratch series holds period values, runs the EMA step on it
 * into main. The full rebuild clears both series and walks offsets from the oldest usable bar to
 * the newest, appending each time.
 */
package com.veldefen.atas.framework.markets.studies.eom;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class EomAlgo extends IndicatorAlgo {

    public EomAlgo(final String code) {
        super(code, new String[] {"EMA"});
    }

    private final double compute(final Series sourceHighs,
        final Series sourceLows,
        final Series sourceVolumes,
        final int boxRatio,
        final int offset) {
        // Both terms are the midpoint of the bar's high and low, taken at offset and at the older bar
        // offset + 1.
        final double highLowAvgLast = (sourceHighs.getValueUnchecked(offset)
            + sourceLows.getValueUnchecked(offset)) / 2;
        final double highLowAvgPrev = (sourceHighs.getValueUnchecked(offset + 1)
            + sourceLows.getValueUnchecked(offset + 1))
            / 2;

        // Volume is scaled down by boxRatio before being set against the bar's high-low range.
        final double volumeDivRatio = sourceVolumes.getValueUnchecked(offset) / boxRatio;
        final double highSubLow = sourceHighs.getValueUnchecked(offset) - sourceLows.getValueUnchecked(offset);

        // A flat bar or zero volume would divide by zero, so the raw value becomes 0 instead.
        if (highSubLow == 0 || (volumeDivRatio / highSubLow) == 0) {
            return 0;
        }

        // Example: high 12 and low 10 give 11; a previous bar with high 11 and low 10 gives 10.5;
        // 0.05 / 2 = 0.025; so (11 - 10.5) / 0.025 = 20.
        final double EOMRaw = (highLowAvgLast - highLowAvgPrev) / (volumeDivRatio / highSubLow);

        return EOMRaw;
    }

    public final void compute(final Series sourceHighs,
        final Series sourceLows,
        final Series sourceVolumes,
        final int period,
        final int boxRatio,
        final ModifiableSeries tempEom,
        final ModifiableSeries main,
        final int offset,
        final boolean recalculateLast) {
        final int minSize = Math.min(Math.min(sourceHighs.getValueCount(), sourceLows.getValueCount()),
            sourceVolumes.getValueCount());
        // Two bars are needed from offset back, because the step reads both offset and offset + 1.
        if ((offset + getRequiredPoints(period, boxRatio)) > minSize) {
            return;
        }

        if (recalculateLast) {
            tempEom.add(compute(sourceHighs, sourceLows, sourceVolumes, boxRatio, offset));
        } else {
            tempEom.setLatestValue(compute(sourceHighs, sourceLows, sourceVolumes, boxRatio, offset));
        }

        // Until tempEom holds period raw values, main is left unchanged, so main stays period - 1
        // entries shorter than tempEom.
        if (tempEom.getValueCount() < period) {
            return;
        }

        // The EMA works at offset 0 of tempEom because the raw value just written is its newest
        // entry.
        IndicatorAlgo.EMA.compute(tempEom, period, 2.0 / (period + 1), main, 0, recalculateLast);
    }

    public final void compute(final Series sourceHighs,
        final Series sourceLows,
        final Series sourceVolumes,
        final int period,
        final int boxRatio,
        final ModifiableSeries tempEom,
        final ModifiableSeries main) {
        main.clear();
        tempEom.clear();

        // Example: 25 highs, 30 lows and 30 volumes give offset 23, so 24 raw values are appended;
        // with period 10, main gets 24 - 10 + 1 = 15 values.
        int offset = Math.min(Math.min(sourceHighs.getValueCount(), sourceLows.getValueCount()),
            sourceVolumes.getValueCount())
            - getRequiredPoints(period, boxRatio);
        if (offset < 0) {
            return; // we don't have enough data for the study.
        }

        for (; offset >= 0; --offset) {
            compute(sourceHighs, sourceLows, sourceVolumes, period, boxRatio, tempEom, main, offset, true);
        }
    }

    public final int getRequiredPoints(final int period, final int boxRatio) {
        // Returns 2 whatever period and boxRatio are: the current bar and the one before it.
        return 2;
    }

    public final int getSourceMinimumPoints(final int period, final int boxRatio) {

        // Example: period 10 gives 10 + 2 - 1 = 11 bars, which yield the ten raw values the first
        // average needs.
        return period + getRequiredPoints(period, boxRatio) - 1 /* LastPoint id notExtra */;
    }
}
