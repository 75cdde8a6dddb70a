/*
 * Computes RSI over series whose index 0 is the newest value and larger indexes are older. Each
 * point needs a smoothed gain and loss. The first one is a simple average of the up and down moves
 * over period pairs, and each later one blends the previous smoothed value with the newest move.
 * The ModifiableSeries overloads append to, or overwrite, the newest entry of the gain, loss and
 * result series, so they must be driven oldest first, with gain and loss written together. The
 * five-argument compute rebuilds all points by walking from the oldest usable index down to 0.
 */
package com.veldefen.atas.framework.markets.studies.rsi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * RSI implementation.
 */
public class RsiAlgo extends IndicatorAlgo {

    public RsiAlgo(final String name) {
        super(name);
    }

    /**
     * Simple average of the gains between consecutive source values over the period,
     * or NaN when there is not enough data.
     */
    private final double computeAverageGain(final Series source, final int period, final int idx) {
        // Needs source values at idx through idx + period, because each of the period steps
        // compares a value with the older one after it; with 15 values and period 14 the check
        // passes at idx 0 but gives NaN at idx 1.
        if (source.getValueCount() <= idx + period) {
            // Insufficient data
            return Double.NaN;
        }
        double sum = 0;
        for (int i=0; i<period; ++i) {
            final int realIdx = idx + i;
            // A newer value at or above the older one counts as a gain; flat steps add 0 but still
            // count in the divisor.
            if (source.getValueUnchecked(realIdx) >= source.getValueUnchecked(realIdx + 1)) {
                sum += source.getValueUnchecked(realIdx) - source.getValueUnchecked(realIdx + 1);
            }
        }
        return sum / period;
    }

    /**
     * Simple average of the losses between consecutive source values over the period,
     * or NaN when there is not enough data.
     */
    private final double computeAverageLoss(final Series source, final int period, final int idx) {
        if (source.getValueCount() <= idx + period) {
            // Insufficient data
            return Double.NaN;
        }
        double sum = 0;
        for (int i=0; i<period; ++i) {
            final int realIdx = idx + i;
            // Mirror of the gain loop: an older value at or above the newer one adds the drop,
            // flat steps add 0.
            if (source.getValueUnchecked(realIdx) <= source.getValueUnchecked(realIdx + 1)) {
                sum += source.getValueUnchecked(realIdx + 1) - source.getValueUnchecked(realIdx);
            }
        }
        return sum / period;
    }

    /**
     * A NaN previous gain makes this seed from the simple average. Otherwise, with period 14,
     * previous gain 1.0 and a newest rise of 2.0, the result is (1.0 * 13 + 2.0) / 14 ≈ 1.071; a
     * fall counts as 0.
     */
    private final double computeRSIGain(final Series source, final int period, final double lastGain, final int idx) {
        if (Double.isNaN(lastGain)) {
            return this.computeAverageGain(source, period, idx);
        } else {
            double k;
            if (source.getValueUnchecked(idx) >= source.getValueUnchecked(idx + 1)) {
                k = source.getValueUnchecked(idx) - source.getValueUnchecked(idx + 1);
            } else {
                k = 0.0;
            }
            // smoothed average of the previous gain and the latest one
            return (lastGain * (period - 1) + k) / period;
        }
    }

    /**
     * Same scheme with the sign reversed: previous loss 0.5, period 14 and a newest drop of 1.0
     * give (0.5 * 13 + 1.0) / 14 ≈ 0.536.
     */
    private final double computeRSILoss(final Series source, final int period, final double lastLoss, final int idx) {
        if (Double.isNaN(lastLoss)) {
            return this.computeAverageLoss(source, period, idx);
        } else {
            double k;
            if (source.getValueUnchecked(idx) < source.getValueUnchecked(idx + 1)) {
                k = source.getValueUnchecked(idx + 1) - source.getValueUnchecked(idx);
            } else {
                k = 0.0;
            }
            // smoothed average of the previous loss and the latest one
            return (lastLoss * (period - 1) + k) / period;
        }
    }

    public final void compute(final Series source, final int period, final ModifiableSeries computedGain, final ModifiableSeries computedLoss,
            final ModifiableSeries result, final int srcIdx, final boolean update) {
        // Leaves every series untouched when fewer than period + 1 values exist from srcIdx
        // onward, e.g. period 14 at srcIdx 0 needs 15 source values.
        if (this.getSourceMinimumPoints(period) + srcIdx > source.getValueCount()) {
            return;
        }
        // Gain and loss are written in the same call so that the newest entries of both series
        // refer to the same source point.
        this.computeRSIGain(source, period, computedGain, srcIdx, update);
        this.computeRSILoss(source, period, computedLoss, srcIdx, update);
        final double loss = computedLoss.getLatestValue();
        double value;
        // A zero smoothed loss means no down moves and maps to 100 instead of dividing by zero;
        // otherwise gain 2 and loss 1 give a ratio of 2 and 100 - 100 / 3 ≈ 66.67.
        if (loss != 0.0) {
            value= 100.0 - (100.0 / (1.0 + computedGain.getLatestValue() / computedLoss.getLatestValue()));
        } else {
            value = 100.0;
        }
        // A NaN value leaves result unchanged even though the gain and loss series have already
        // been written.
        if (Double.isNaN(value)) {
            return;
        }
        // True appends a new newest point; false overwrites the newest point in place.
        if (update) {
            result.add(value);
        } else {
            result.setLatestValue(value);
        }
    }

    /**
     * When overwriting, the base is the entry before the newest, so the newest move is not
     * smoothed into a value that already contains it.
     */
    public final void computeRSIGain(final Series source, final int period, final ModifiableSeries computedGains, final int srcIdx, final boolean update) {
        final double last;
        if (update) {
            last = computedGains.getLatestValue();
        } else {
            last = computedGains.getValueUnchecked(1); // the latest value is being replaced, use the one before it
        }
        final double v = this.computeRSIGain(source, period, last, srcIdx);
        if (update) {
            computedGains.add(v);
        } else {
            computedGains.setLatestValue(v);
        }
    }

    public final void computeRSILoss(final Series source, final int period, final ModifiableSeries computedLosses, final int srcIdx, final boolean update) {
        final double last;
        if (update) {
            last = computedLosses.getLatestValue();
        } else {
            last = computedLosses.getValueUnchecked(1); // the latest value is being replaced, use the one before it
        }
        final double v = this.computeRSILoss(source, period, last, srcIdx);
        if (update) {
            computedLosses.add(v);
        } else {
            computedLosses.setLatestValue(v);
        }
    }

    /**
     * Same steps as the void overload but returns the RSI instead of storing it; the gain and loss
     * series are still updated, and NaN is returned when there are too few source points.
     */
    public final double compute(final Series source, final int period, final ModifiableSeries computedGain, final ModifiableSeries computedLoss,
            final int srcIdx, final boolean update) {
        if (this.getSourceMinimumPoints(period) + srcIdx > source.getValueCount()) {
            return Double.NaN;
        }
        this.computeRSIGain(source, period, computedGain, srcIdx, update);
        this.computeRSILoss(source, period, computedLoss, srcIdx, update);
        if (computedLoss.getLatestValue() != 0.0) {
            return 100.0 - (100.0 / (1.0 + computedGain.getLatestValue() / computedLoss.getLatestValue()));
        }
        return 100.0;
    }

    public final void compute(final Series source, final int period, final ModifiableSeries computedGain, final ModifiableSeries computedLoss,
            final ModifiableSeries result) {
        // clear current result
        result.clear();
        // Gain and loss are cleared too, so the first rebuilt point seeds from a simple average.
        computedGain.clear();
        computedLoss.clear();
        // Starts at the oldest index that still has period + 1 values: 20 closes with period 14
        // give srcIdx 5, so 6 points are appended oldest first, the last at index 0. Fewer than 15
        // closes leave all three series empty.
        int srcIdx = source.getValueCount();
        srcIdx -= this.getSourceMinimumPoints(period);
        if (srcIdx < 0) {
            return;
        }
        for ( ; srcIdx >= 0;  --srcIdx) {
            this.compute(source, period, computedGain, computedLoss, result, srcIdx, true); // update on add
        }
    }

    public final int getSourceMinimumPoints(final int period) {
        return period + 1; //we need one extra due to the gainLoss step.
    }

    /**
     * One less than getSourceMinimumPoints, since it counts the period alone without the extra
     * pair value.
     */
    public final int getRequiredPoints(final int period) {
        return period;
    }

}
