package com.veldefen.atas.framework.markets.studies.gannhilo;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * Implementation of GannHiLo algorithm - used by {@link GannHiLo} data
 * container.
 */
public class GannHiLoAlgo extends IndicatorAlgo {

    // === CONSTRUCTORS ===

    /**
     * Default constructor.
     *
     * @param code the code parameter.
     */
    public GannHiLoAlgo(final String code) {
        // Lists SMA, the only other algorithm that compute calls.
        super(code, new String[]{"SMA"});
    }

    // === PUBLIC METHODS ===

    /**
     * Computes the value at the given offset from the end and either adds it
     * or replaces the latest value of the result.
     */
    public final void compute(final Series highs, final Series lows, final Series closes, final int period, final ModifiableSeries result, final int offsetFromEnd, final boolean added) {
        // Needs offsetFromEnd + period + 2 values in the shortest of the three series, because the
        // deepest average is taken at offsetFromEnd + 2. With 12 bars and period 10 only offset 0
        // passes. Otherwise nothing is written.
        if ((offsetFromEnd + this.getRequiredPoints(period)) > Math.min(Math.min(closes.getValueCount(), highs.getValueCount()), lows.getValueCount())) {
            return;
        }
        double source = closes.getValueUnchecked(offsetFromEnd);
        double high = IndicatorAlgo.SMA.compute(highs, period, offsetFromEnd + 1);
        // This equals the previous output exactly when that output followed the highs, since it
        // was assigned from the same average one bar earlier.
        double dayBeforeHigh = IndicatorAlgo.SMA.compute(highs, period, offsetFromEnd + 2);
        // When added is false the latest result value is the one being replaced, so the previous
        // side is read one back, at index 1.
        double low = IndicatorAlgo.SMA.compute(lows, period, offsetFromEnd + 1);
        /* above the highs' average follow the lows' average, below the lows' average follow the highs' one, in between keep the previous side */
        source = (source > high) ? low : source < low ? high : ((added) ? result.getLatestValue() : result.getValueUnchecked(1)) == dayBeforeHigh ? high : low;
        if (added) {
            result.add(source);
        } else {
            result.setLatestValue(source);
        }
    }

    /**
     * Recomputes the whole result series.
     */
    public final void compute(final Series highs, final Series lows, final Series closes, final int period, final ModifiableSeries result) {
        result.clear();
        // Offsets count from the end; start at the oldest one the guard allows. With 15 bars and
        // period 10 this is 3, so four values are appended.
        int offset = Math.min(Math.min(closes.getValueCount(), highs.getValueCount()), lows.getValueCount()) - this.getRequiredPoints(period);
        if (offset < 0) {
            return;
        }
        // Runs oldest to newest, so each step reads the value appended just before it as the
        // previous side.
        for (; offset >= 0; offset--) {
            compute(highs, lows, closes, period, result, offset, true);
        }
    }

    public final int getRequiredPoints(final int period) {
        // period bars for the average plus two bars of lookback for the previous-bar averages.
        return period + 2;
    }

    public final int getSourceMinimumPoints(final int period) {
        return period + 2;
    }
}
