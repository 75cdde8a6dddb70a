/*
 * Computes the weighted close, (high + low + 2 × close) / 4, for each bar into a target series.
 * Index 0 is the newest bar. The full rebuild walks from the oldest usable index down to 0,
 * appending each value in time order, while the incremental form handles a single index. Each
 * result that is NaN is dropped rather than stored.
 */
package com.veldefen.atas.framework.markets.studies.wcp;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class WcpAlgo extends IndicatorAlgo {

    public WcpAlgo(String code) {
        super(code);
    }

    /**
     * Example: high 10, low 6 and close 8 give (10 + 6 + 16) / 4 = 8; any NaN input makes the sum
     * NaN.
     */
    private final double compute(
            final Series sourceHighs, final Series sourceLows, final Series sourceCloses,
            final int index){
        return (    sourceHighs.getValueUnchecked(index) +
                    sourceLows.getValueUnchecked(index) +
                    sourceCloses.getValueUnchecked(index) * 2
        ) / 4;
    }

    public final void compute(
            final Series sourceHighs, final Series sourceLows, final Series sourceCloses,
            final ModifiableSeries main,
            final int index,
            boolean appendToMain){

        double mainValue = compute(sourceHighs, sourceLows, sourceCloses, index);
        if(Double.isNaN(mainValue)){
            return;
        }
        if(appendToMain){
            main.add(mainValue);
        }else{
            main.setLatestValue(mainValue);
        }
    }

    public final void compute(
            final Series sourceHighs, final Series sourceLows, final Series sourceCloses,
            final ModifiableSeries main){
        main.clear();
        // With one required point, firstIndex is the shortest source length minus 1, so 5 bars
        // give 4; empty sources give -1 and leave main cleared.
        int firstIndex = Math.min(Math.min(sourceHighs.getValueCount(), sourceLows.getValueCount()), sourceCloses.getValueCount()) - getSourceMinimumPoints();
        if(firstIndex < 0){
            return ;
        }
        for(int i = firstIndex; i >= 0; --i){
            compute(sourceHighs, sourceLows, sourceCloses, main, i, true);
        }
    }

    public final int getRequiredPoints() {
        return getSourceMinimumPoints();
    }

    public final int getSourceMinimumPoints() {
        return 1;
    }
}
