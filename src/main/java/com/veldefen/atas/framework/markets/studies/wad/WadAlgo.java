/*
 * Computes a running accumulation/distribution total. Shift counts back from the newest bar, so
 * index + 1 is the bar one step older. The full overload clears the target and walks the shifts
 * from oldest to newest, and each step adds one bar's move to the previous total. The shift
 * overload does a single step and either appends its result or replaces the latest value.
 */
package com.veldefen.atas.framework.markets.studies.wad;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class WadAlgo extends IndicatorAlgo {
    
    public WadAlgo(String name) {
        super(name);
    }
    
    // Adds the bar's accumulation (close above the previous close) or distribution (close below it) to the previous value.
    private final double compute(
        Series sourceHighs, Series sourceLows, Series sourceCloses,
        double prevValue, int index) {

        
        if(Double.isNaN(prevValue)) {
            return 0;
        } else {
            double value = prevValue;
            
            // This is the close at index + 1, the bar one step older than index.
            double nextSourceClose = sourceCloses.getValueUnchecked(index+1);
            double maxLow = Math.max(nextSourceClose, sourceHighs.getValueUnchecked(index));
            double minHigh = Math.min(nextSourceClose, sourceLows.getValueUnchecked(index));
            
            // An up close adds the close minus the lower of the prior close and this bar's low. A
            // down close adds the close minus the higher of the prior close and the high. Equal
            // closes leave the total unchanged. Example: total 5, close 12, prior close 10 and low
            // 11 give 5 + 12 - 10 = 7.
            if(sourceCloses.getValueUnchecked(index) > nextSourceClose) {
                value = value + sourceCloses.getValueUnchecked(index) - minHigh;
            } else if(sourceCloses.getValueUnchecked(index) < nextSourceClose) {
                value = value + sourceCloses.getValueUnchecked(index) - maxLow;
            }
            return value;
        }
    }
    
     public final void compute(
        Series sourceHighs, Series sourceLows, Series sourceCloses,
        ModifiableSeries target, int shift, boolean lastShift) {
        
        // Needs more than shift + 1 closes so that index + 1 exists; with 5 closes, shifts up to 3
        // pass.
        if(sourceCloses.getValueCount() <= (this.getSourceMinimumPoints() + shift)) {
            return;
        }
        
        // Appending continues from the latest total, while replacing the latest value builds on
        // the one before it, because the latest is being overwritten.
        double prevValue = 
            lastShift ? 
            target.getLatestValue():
            target.getValueUnchecked(1);
     
        // A NaN previous value is treated as 0.
        if(Double.isNaN(prevValue)) {
            prevValue = 0;
        }
        
        double dVal = compute(sourceHighs, sourceLows, sourceCloses, prevValue, shift);
        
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
        ModifiableSeries target) {
        
        target.clear();
        
        // Example: with 5 values in the shortest input, shift starts at 4. That step fails the
        // size check, so shifts 3 to 0 append 4 values, oldest first.
        int shift = Math.min(
                       Math.min(
                          sourceHighs.getValueCount(), sourceLows.getValueCount()
                       ), 
                       sourceCloses.getValueCount()
                    ) - getSourceMinimumPoints();
        
        if(shift<0) {
            return;
        }
        
        for(; shift >= 0; shift--) {
            this.compute(sourceHighs, sourceLows, sourceCloses, target, shift, true);
        }
    }

    public final int getRequiredPoints() {
        return 1;
    }

    public final int getSourceMinimumPoints() {
        return 1;
    }
}
