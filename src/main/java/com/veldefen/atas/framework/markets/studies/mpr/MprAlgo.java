/*
 * Computes the midpoint of high and low at an index, e.g. high 10 and low 6 give 8. A full rebuild
 * walks from the largest shared index down to 0 and appends each result, while the incremental
 * call computes one index and either appends it or replaces the latest output value.
 */
package com.veldefen.atas.framework.markets.studies.mpr;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class MprAlgo extends IndicatorAlgo {
    
    public MprAlgo(final String code) {
        super(code);
    }
    
    public final double compute(final Series highs, final Series lows, final int blockIndex){
        return (highs.getValueUnchecked(blockIndex) + lows.getValueUnchecked(blockIndex)) * 0.5;
    }
    
    public final void compute(final Series highs, final Series lows, final ModifiableSeries out, final int blockIndex, final boolean addNewPoint){
        // Returns silently when blockIndex is out of range; with 1 required point, counts of 5 and
        // 4 allow indexes 0 to 3.
        if((getRequiredPoints() + blockIndex) > Math.min(highs.getValueCount(), lows.getValueCount())){
            return;
        }
        final double result = compute(highs, lows, blockIndex); 
        if(addNewPoint){
            out.add(result);
        } else {
            out.setLatestValue(result);
        }
    }
    
    public final void compute(final Series highs, final Series lows, final ModifiableSeries out){
        out.clear();
        // With 5 highs and 4 lows, startIndex is 3 and four values are appended; an empty series
        // gives -1 and leaves out cleared.
        int startIndex = Math.min(highs.getValueCount(), lows.getValueCount()) - getRequiredPoints(); 
        if(startIndex < 0){
            return;
        }
        for(int i = startIndex; i >= 0; --i){
            compute(highs, lows, out, i, true);
        }
    }
    
    public final int getRequiredPoints() {
        return 1;
    }

    public final int getSourceMinimumPoints() {
        return getRequiredPoints();
    }

}
