/*
 * Computes Williams %R: how far the latest close sits below the highest high of the period, as a
 * percentage of the high to low range. This gives values from -100 to 0 when the close lies within
 * that range. Index 0 is the newest bar and index + i reaches older bars, so each value looks back
 * over period bars. The full rebuild appends values oldest first; the incremental form handles one
 * index and skips it when there are too few bars.
 */
package com.veldefen.atas.framework.markets.studies.williamsr;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class WilliamsRAlgo extends IndicatorAlgo {

    public WilliamsRAlgo(String code) {
        super(code);
    }

    private final double compute(Series sourceCloses, Series sourceHighs, Series sourceLows, int period, int index){
        double highestHigh = sourceHighs.getValueUnchecked(index);
        double lowestLow = sourceLows.getValueUnchecked(index);

        for(int i = 1; i < period; ++i){
            highestHigh = Math.max(highestHigh, sourceHighs.getValueUnchecked(index + i));
            lowestLow = Math.min(lowestLow, sourceLows.getValueUnchecked(index + i));
        }

        // Example with period 3: highs 12, 11, 10 and lows 8, 9, 7 give 12 and 7; a close of 9
        // yields (12 - 9) / (7 - 12) × 100 = -60.
        return ((highestHigh - sourceCloses.getValueUnchecked(index)) / (lowestLow - highestHigh)) * 100;
    }

    public final void compute(final Series sourceCloses, final Series sourceHighs, final Series sourceLows, final int period, final ModifiableSeries main, final int index, boolean appendToMain){
        // Index plus period must fit within the shortest source; for example, period 14 at index 0
        // needs 14 bars.
        if(!(getSourceMinimumPoints(period) + index <= Math.min(sourceCloses.getValueCount(), Math.min(sourceHighs.getValueCount(), sourceLows.getValueCount())))){
            return;
        }

        double mainValue = compute(sourceCloses, sourceHighs, sourceLows, period, index);
        if(appendToMain){
            main.add(mainValue);
        }else{
            main.setLatestValue(mainValue);
        }
    }

    public final void compute(final Series sourceCloses, final Series sourceHighs, final Series sourceLows, final int period, final ModifiableSeries main){
        main.clear();
        int firstIndex = Math.min(Math.min(sourceCloses.getValueCount(), sourceHighs.getValueCount()), sourceLows.getValueCount()) - getRequiredPoints(period);
        if(firstIndex < 0){
            return ;
        }
        for(int i = firstIndex; i >= 0; --i){
            compute(sourceCloses, sourceHighs, sourceLows, period, main, i, true);
        }
    }

    public final int getRequiredPoints(int period) {
        return period;
    }

    public final int getSourceMinimumPoints(int period) {
        return period;
    }
}
