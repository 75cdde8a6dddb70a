package com.veldefen.atas.framework.markets.studies.vortex;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class VortexAlgo extends IndicatorAlgo {

    //dependency
    private static final String[] DEPENDENCY = new String[]{"TR"};

    /**
     * Declares a dependency on the "TR" algorithm, which is used for the denominator in compute.
     */
    public VortexAlgo(String metaSignature) {
        super(metaSignature, DEPENDENCY);
    }

    /**
     * Sums |low(i) - high(i+1)| for i from srcIndexUpSum to srcIndexUpSum+period-1. Bar i+1 is the
     * bar one step older.
     */
    private final double computeVortexDownSum(Series srcHighs, Series srcLows, Series srcCloses, int period, int srcIndexUpSum) {
        //down sum part
        double vortexDownSum = 0;
        for (int p = 0; p < period; p++) {
            int currentIndex = srcIndexUpSum + p;
            vortexDownSum += Math.abs(srcLows.getValueUnchecked(currentIndex) - srcHighs.getValueUnchecked(currentIndex + 1));
        }
        return vortexDownSum;
    }

    /**
     * Sums |high(i) - low(i+1)| over the same bars as the down sum.
     */
    private final double computeVortexUpSum(Series srcHighs, Series srcLows, Series srcCloses, int period, int srcIndexUpSum) {
        //up sum part
        double vortexUpSum = 0;
        for (int p = 0; p < period; p++) {
            int currentIndex = srcIndexUpSum + p;
            vortexUpSum += Math.abs(srcHighs.getValueUnchecked(currentIndex) - srcLows.getValueUnchecked(currentIndex + 1));
        }
        return vortexUpSum;

    }

    public final void compute(Series srcHighs, Series srcLows, Series srcCloses, int period, ModifiableSeries up, ModifiableSeries down, int srcIndexBarNumber, boolean appendMode) {

        // Skipped when the shortest of the three series has fewer than index+period+1 points. For
        // example, with period 14, index 0 needs 15 bars.
        if (Math.min(Math.min(srcHighs.getValueCount(), srcLows.getValueCount()), srcCloses.getValueCount()) < srcIndexBarNumber + getSourceMinimumPoints(period)) { //no result
            return;
        }

        //computing vortex
        //up
        double vortexUpSum = computeVortexUpSum(srcHighs, srcLows, srcCloses, period, srcIndexBarNumber);
        //down
        double vortexDownSum = computeVortexDownSum(srcHighs, srcLows, srcCloses, period, srcIndexBarNumber);
        //compute vortex denominator
        //true range sum
        double sumTR = 0;
        // True range for each bar in the window. TR takes closes, highs, lows in that order.
        for (int p = 0; p < period; p++) {
            //getting tr
            double trI = IndicatorAlgo.TR.compute(srcCloses, srcHighs, srcLows, srcIndexBarNumber + p);
            //add trI to sum
            sumTR += trI;
        }

        //Vup(n) = sum [n:0] ABS(HIGH(i) - LOW(i+1)) / sum [n:0] TR (i)
        double vortexUp = vortexUpSum / sumTR;
        //Vdown(n) = sum [n:0] ABS(LOW(i) - HIGH(i+1)) / sum [n:0] TR (i)
        double vortexDown = vortexDownSum / sumTR;

        //if NaN
        if (Double.isNaN(vortexUp) || Double.isNaN(vortexDown)) {
            // A NaN result, for example 0/0 when all ranges and true ranges are zero, adds nothing
            // and leaves the latest values untouched. A rebuild then yields fewer points than
            // bars.
            return;
        }

        // Up and down are always written together so that both outputs stay the same length.
        if (appendMode) {
            up.add(vortexUp);
            down.add(vortexDown);
        } else {
            up.setLatestValue(vortexUp);
            down.setLatestValue(vortexDown);
        }

    }

    public final void compute(Series srcHighs, Series srcLows, Series srcCloses, int period, ModifiableSeries up, ModifiableSeries down) {

        // Both outputs are cleared first so a rebuild never appends to old data.
        up.clear();
        down.clear();

        // setting round count - source points = base points
        int srcIndexBarNumber = Math.min(Math.min(srcHighs.getValueCount(), srcLows.getValueCount()), srcCloses.getValueCount()) - getSourceMinimumPoints(period);

        // if not enough points on source - exit
        if (srcIndexBarNumber < 0) {
            // With fewer bars than period+1 the index is negative and both outputs stay empty.
            return;
        }

        //computing points
        while (srcIndexBarNumber >= 0) {
            //passing parameters for round calculation
            compute(srcHighs, srcLows, srcCloses, period, up, down, srcIndexBarNumber, true);
            // With 20 bars and period 14 the start index is 5, so indices 5 down to 0 give up to 6
            // points, oldest first.
            srcIndexBarNumber--;
        }

    }

    public final int getRequiredPoints(int period) {
        return period;
    }

    /**
     * A window of period bars plus the one older bar it reads is needed before the first point.
     */
    public final int getSourceMinimumPoints(int period) {
        return period + 1;
    }

}
