package com.veldefen.atas.framework.markets.studies.vr;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * Per-bar ratio of the true range to the spread of a window of period bars, with one close
 * included.
 */
public class VrAlgo extends IndicatorAlgo {

    public VrAlgo(String name) {
        super(name, new String[]{"TR"});
    }
    
    // True range divided by the spread between the period's extremes, widened by the close at index + period.
    private final double compute(
        Series sourceHighs, Series sourceLows, Series sourceCloses,
        int period, int index) {
        
        double min = computeMin(sourceLows, period, index);
        double max = computeMax(sourceHighs, period, index);
  
        // From here on, index points period bars past the window start. The true range is still
        // taken at the original index. Example: period 10, shift 3 reads the close at 13 and the
        // true range at 3.
        index = index + period;
        double avdist = Math.max(max, sourceCloses.getValueUnchecked(index)) - Math.min(min, sourceCloses.getValueUnchecked(index));
        
        // A zero spread returns 0 instead of dividing by zero.
        if(avdist != 0) {
           avdist = IndicatorAlgo.TR.compute(
               sourceCloses, sourceHighs, sourceLows, index - period
            ) / avdist;
        }
        return avdist;
    }
    
    public final void compute(
        Series sourceHighs, Series sourceLows, Series sourceCloses,
        int period, ModifiableSeries target, int shift, boolean lastShift) {
        
        // Every input must hold at least period + shift + 1 values. Otherwise target is left
        // untouched. Example: period 10, shift 3 needs 14.
        if(Math.min(
            Math.min(sourceHighs.getValueCount(), sourceLows.getValueCount()), 
            sourceCloses.getValueCount()
        ) < (this.getSourceMinimumPoints(period) + shift + 1)) {
            return;
        }
        
        double dVal = compute(sourceHighs, sourceLows, sourceCloses, period, shift);
        // A NaN result is dropped and target is left untouched.
        if(Double.isNaN(dVal)) {
            return;
        } else if (lastShift) {
            target.add(dVal);
        } else {
            target.setLatestValue(dVal);
        }
    }
    
    public final void compute(
        Series sourceHighs, Series sourceLows, Series sourceCloses,
        int period, ModifiableSeries target) {
            // A rebuild always starts from an empty target.
            target.clear();
            
            // Example: with 25 values in the shortest input and period 10, shifts run from 14 down
            // to 0, so up to 15 values are appended, oldest first.
            int shift = Math.min(
                    Math.min(
                        sourceHighs.getValueCount(), sourceLows.getValueCount()
                    ), 
                    sourceCloses.getValueCount()
                ) - getSourceMinimumPoints(period) - 1;
            
            // If the shortest input has fewer values than period + 1, the output stays empty.
            if(shift<0) {
                return;
            }
            
            for(; shift >= 0; shift--) {
                this.compute(sourceHighs, sourceLows, sourceCloses, period, target, shift, true);
            }
    }

    public final int getRequiredPoints(int period) {
        return period;
    }

    public final int getSourceMinimumPoints(int period) {
        return period;
    }
}
