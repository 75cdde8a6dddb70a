/*
 * Computes the three alligator lines from high and low series, either one point at a time or as a
 * full rebuild. The ten-argument compute works at one source offset and seeds each line's
 * smoothing with that line's previous value. It then either appends a new output point or
 * overwrites the newest one. The eight-argument compute clears the outputs and drives that step
 * from the oldest computable offset down to 0. Both treat the largest of the three periods as the
 * minimum source length.
 */
package com.veldefen.atas.framework.markets.studies.aligator;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class AligatorAlgo extends IndicatorAlgo {

    public AligatorAlgo(String code) {
        super(code);
    }

    /**
     * Single-step form: offset counts back from the newest source point, and each output's
     * existing newest values seed its smoothing, so older points must already be present.
     */
    public final void compute(
            final Series highs, final Series lows,
                final int jawsPeriod, final int teethPeriod, final int lipsPeriod,
                final ModifiableSeries jaws, final ModifiableSeries teeth, final ModifiableSeries lips,
            final int offset, final boolean sourceLatest) {

        // Возьмем значения предыдущего пересчета

        double lastJaws;
        double lastTeeth;
        double lastLips;
        // When appending, the current newest output is the previous point; when overwriting the
        // newest, the previous point sits one step back, at index 1.
        if (sourceLatest) {
            lastJaws = jaws.getLatestValue();
            lastTeeth = teeth.getLatestValue();
            lastLips = lips.getLatestValue();
        } else {
            lastJaws = jaws.getValueUnchecked(1);
            lastTeeth = teeth.getValueUnchecked(1);
            lastLips = lips.getValueUnchecked(1);
        }

        // Check whether enough points
        if (offset + getSourceMinimumPoints(jawsPeriod, teethPeriod, lipsPeriod) > Math.min(highs.getValueCount(), lows.getValueCount())) {
            // Skipped when too few source points lie at and before the offset: with 20 bars and
            // periods 13/8/5, offset 7 passes (7+13=20) but offset 8 returns with the outputs
            // untouched.
            return;
        }

        // Compute the smoothed moving averages of the median price

        final double newJaws = computeMedianSmoothedMovingAverage(highs, lows, jawsPeriod, lastJaws, offset);
        final double newTeeth = computeMedianSmoothedMovingAverage(highs, lows, teethPeriod, lastTeeth, offset);
        final double newLips = computeMedianSmoothedMovingAverage(highs, lows, lipsPeriod, lastLips, offset);

        // Update results

        if (sourceLatest) {
            // A new source point (sourceLatest) appends one point to each line; otherwise the
            // newest point is replaced.
            jaws.add(newJaws);
            teeth.add(newTeeth);
            lips.add(newLips);
        } else {
            jaws.setLatestValue(newJaws);
            teeth.setLatestValue(newTeeth);
            lips.setLatestValue(newLips);
        }
    }

    public final int getRequiredPoints(int jawsPeriod, int teethPeriod, int lipsPeriod) {
        // Largest of the three periods, e.g. 13 for 13/8/5; the rebuild uses it to pick its
        // starting offset.
        return Math.max(jawsPeriod, Math.max(teethPeriod, lipsPeriod));
    }

    public final int getSourceMinimumPoints(int jawsPeriod, int teethPeriod, int lipsPeriod) {
        // Same maximum, used as the per-point guard and by AligatorSettings to report how much
        // source a study needs.
        return Math.max(jawsPeriod, Math.max(teethPeriod, lipsPeriod));
    }

    public final void compute(
            final Series highs, final Series lows,
            final int jawsPeriod, final int teethPeriod, final int lipsPeriod,
            final ModifiableSeries jaws, final ModifiableSeries teeth, final ModifiableSeries lips) {

        // Clear current data

        jaws.clear();
        teeth.clear();
        lips.clear();

        // Calculate values from the oldest offset down to the latest

        final int sourceLength = Math.min(highs.getValueCount(), lows.getValueCount());
        final int requiredPoints = getRequiredPoints(jawsPeriod, teethPeriod, lipsPeriod);
        // Starts at the oldest offset with a full period behind it: 20 bars and a maximum period
        // of 13 give 7, so offsets 7 down to 0 append 8 points, oldest first. Fewer bars than the
        // largest period leaves all three lines empty.
        int offset = sourceLength - requiredPoints;
        if (offset < 0) {
            return;
        }
        while (offset >= 0) {
            // Passing true makes every step append, so the lines grow in chronological order.
            compute(highs, lows, jawsPeriod, teethPeriod, lipsPeriod, jaws, teeth, lips, offset, true);
            offset--;
        }
    }

}
