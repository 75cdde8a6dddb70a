/*
 * Computes price channel bands for one window of period points or for every window in the sources.
 * For each window it pairs the inherited computeMax over the highs with computeMin over the lows
 * and writes the results to the upper and lower band.
 */
package com.veldefen.atas.framework.markets.studies.pricechannel;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class PriceChannelAlgo extends IndicatorAlgo {
    
    public PriceChannelAlgo(String code) {
        super(code);
    }

    public final void compute(Series sourceHighs, Series sourceLows, int period, ModifiableSeries pcUp, ModifiableSeries pcDown, int indexFromEnd, boolean newPoint) {
        // Returns without writing anything when either source is too short: period 20 at offset 3
        // needs at least 23 values in both highs and lows.
        if (getSourceMinimumPoints(period) + indexFromEnd > Math.min(sourceHighs.getValueCount(), sourceLows.getValueCount())) return;
        final double max = computeMax(sourceHighs, period, indexFromEnd);
        final double min = computeMin(sourceLows, period, indexFromEnd);
        if (newPoint) {
            pcUp.add(max);
            pcDown.add(min);
        } else {
            pcUp.setLatestValue(max);
            pcDown.setLatestValue(min);
        }
    }
    
    public final void compute(Series sourceHighs, Series sourceLows, 
            int period, ModifiableSeries pcUp, ModifiableSeries pcDown) {
        pcUp.clear();
        pcDown.clear();
        // The start offset comes from the highs count only. With 25 highs and period 20 the offset
        // is 5, so offsets 5 down to 0 add six points, oldest first; if the lows hold only 23
        // values, offsets 5 and 4 fail the guard and only four points are added.
        final int indexFromEnd = sourceHighs.getValueCount() - getRequiredPoints(period);
        if (indexFromEnd < 0) return;
        for (int i=indexFromEnd; i>=0; --i) {
            compute(sourceHighs, sourceLows, period, pcUp, pcDown, i, true);
        }
    }

    public final int getRequiredPoints(int period) {
        return period;
    }

    public final int getSourceMinimumPoints(int period) {
        return period;
    }
}
