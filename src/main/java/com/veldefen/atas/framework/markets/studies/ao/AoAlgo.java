/*
 * Computes AO values and trend flags from high and low series, either for the whole history or for
 * the newest point only. Each value is the fast-period computeMedianSMA minus the slow-period one
 * at the same offset, where offset 0 is the newest source point. Every path that writes a value
 * also writes a trend flag, so the two series grow in step. The flag is 1 when a value is not
 * below the one before it, otherwise 0.
 */
package com.veldefen.atas.framework.markets.studies.ao;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class AoAlgo extends IndicatorAlgo {

    public AoAlgo(final String studyCode) {
        super(studyCode);
    }

    private final double compute(final Series highs, final Series lows,
                             final int fastPeriod, final int slowPeriod,
                             final int offset) {

        return computeMedianSMA(highs, lows, fastPeriod, offset) - computeMedianSMA(highs, lows, slowPeriod, offset);
    }

    /**
     * Both windows must fit, so the larger period decides; fast 5 and slow 34 need 34 points.
     */
    public final int getRequiredPoints(final int fastPeriod, final int slowPeriod) {
        return Math.max(fastPeriod, slowPeriod);
    }

    public final int getSourceMinimumPoints(final int fastPeriod, final int slowPeriod) {
        return Math.max(fastPeriod, slowPeriod);
    }

    public final void compute(final Series highs, final Series lows,
                              final int fastPeriod, final int slowPeriod,
                              final ModifiableSeries values, final ModifiableSeries trend,
                              final int offset,
                              final boolean newPoint) {

        // Returns without changing anything when the shorter of the two source series cannot cover
        // the larger period at this offset. With periods 5 and 34, offset 0, 40 highs and 33 lows:
        // 0 + 34 - 33 = 1 is positive, so the call is skipped.
        if(0 < offset + getRequiredPoints(fastPeriod, slowPeriod) - Math.min(highs.getValueCount(), lows.getValueCount())) {
            return;
        }

        if (newPoint) {
            values.add(compute(highs, lows, fastPeriod, slowPeriod, offset));

            // trend is 1 while the latest value is not below the previous one
            trend.add((values.getLatestValue() >= values.getValueUnchecked(1)) ? 1d : 0d);
        } else {
            // Not a new point: the latest value and its trend flag are replaced in place, and the
            // flag is again compared with the value before it.
            values.setLatestValue(compute(highs, lows, fastPeriod, slowPeriod, offset));
            trend.setLatestValue((values.getLatestValue() >= values.getValueUnchecked(1)) ? 1d : 0d);
        }
    }

    public final void compute(final Series highs, final Series lows,
                              final int fastPeriod, final int slowPeriod,
                              final ModifiableSeries values, final ModifiableSeries trend) {

        // Both outputs are cleared first, so this call replaces any earlier results rather than
        // adding to them.
        values.clear();
        trend.clear();

        // Starts at the oldest offset with a full window and walks down to 0, so the appended
        // values end with the newest. With 40 points and 34 required, offsets 6 down to 0 give 7
        // values. With fewer than 34 points the loop never runs and both series stay empty.
        for (int offset = Math.min(highs.getValueCount(), lows.getValueCount()) - getRequiredPoints(fastPeriod, slowPeriod); 0 <= offset; offset--) {

            values.add(compute(highs, lows, fastPeriod, slowPeriod, offset));

            trend.add((values.getLatestValue() >= values.getValueUnchecked(1)) ? 1d : 0d);
        }
    }
}
