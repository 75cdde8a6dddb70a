/*
 * Computes the full stochastic: K is the mean of yPeriod PKF values taken at consecutive offsets,
 * and D is SMA over zPeriod of K. The ten-argument compute produces one point at a given index and
 * either appends it or overwrites the latest one. The eight-argument compute clears both targets
 * and then replays that single-point path from the oldest usable index down to 0, so K and D are
 * filled oldest first.
 */
package com.veldefen.atas.framework.markets.studies.stochfull;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class StochFullAlgo extends IndicatorAlgo {

    public StochFullAlgo(String studyCode) {
        super(studyCode, new String[]{"PKF", "SMA"});
    }

    public final void compute(
            final Series closes,
            final Series highs,
            final Series lows,
            final int xPeriod,
            final int yPeriod,
            final int zPeriod,
            final ModifiableSeries targetK,
            final ModifiableSeries targetD,
            final int index,
            final boolean addData) {

        // Skips when the shortest of the three inputs has fewer than index + xPeriod + yPeriod - 1
        // bars. With the defaults 5 and 8 at index 0, that means 12 bars.
        if(index + getRequiredPoints(xPeriod, yPeriod, zPeriod) > Math.min(Math.min(highs.getValueCount(), lows.getValueCount()), closes.getValueCount())) {
            return;
        } else {
            double t = 0.0;

            for(int i = 0; i < yPeriod; ++i) {
                t += PKF.compute(highs, lows, closes, xPeriod, index + i);
            }

            t /= yPeriod;

            if(addData) {
                targetK.add(t);
            } else {
                targetK.setLatestValue(t);
            }

            // D always reads K at offset 0, so K must be written before this call.
            SMA.compute(targetK, zPeriod, targetD, 0, addData);
        }
    }

    public final void compute(
            final Series closes,
            final Series highs,
            final Series lows,
            final int xPeriod,
            final int yPeriod,
            final int zPeriod,
            final ModifiableSeries targetK,
            final ModifiableSeries targetD) {

        targetK.clear();
        targetD.clear();

        // Example: 20 bars with periods 5, 8 and 3 give index 8, so the loop runs from 8 down to 0
        // and appends nine K values.
        int index = Math.min(Math.min(highs.getValueCount(), lows.getValueCount()), closes.getValueCount())
                - getRequiredPoints(xPeriod, yPeriod, zPeriod);

        if(index < 0) {
            return;
        } else {
            for(; index >= 0; --index) {
                compute(closes, highs, lows, xPeriod, yPeriod, zPeriod, targetK, targetD, index, true);
            }
        }
    }

    public final int getRequiredPoints(int xPeriod, int yPeriod, int zPeriod) {
        return xPeriod + yPeriod - 1;
    }

    /**
     * Unlike getRequiredPoints, this also counts zPeriod: the defaults give 5 + 8 + 3 - 2 = 14.
     */
    public final int getSourceMinimumPoints(int xPeriod, int yPeriod, int zPeriod) {
        return xPeriod + yPeriod + zPeriod - 2;
    }
}
