/*
 * Computes the percentage change of each close against the close a period earlier, either for one
 * position, appending or overwriting the latest result, or for the whole series from oldest to
 * newest.
 */
package com.veldefen.atas.framework.markets.studies.roc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

// Algo for rate of change
public class RocAlgo extends IndicatorAlgo {
    
    public RocAlgo(String code) {
        super(code);
    }

    public final double compute(Series closes, int period, int startShift){
        // Index 0 is the newest close; with period 10, a close of 110 now and 100 ten bars earlier
        // gives (110 - 100) / 100 * 100 = 10.
        return (closes.getValueUnchecked(startShift) - closes.getValueUnchecked(startShift + period)) / closes.getValueUnchecked(startShift + period) * 100;
    }

    public final void compute(Series closes, int period, ModifiableSeries roc, int currentItemShift, boolean applyPreviousResult) {
        
        if (getRequiredPoints(period) + currentItemShift > closes.getValueCount()) {
            return;
        }
        
        if (applyPreviousResult){
            roc.add(compute(closes, period, currentItemShift));
        } else {
            roc.setLatestValue(compute(closes, period, currentItemShift));
        }
        
    }

    public final void compute(Series closes, int period, ModifiableSeries roc) {

        roc.clear();

        // With 12 closes and period 10 the loop runs for shifts 1 then 0, adding two values.
        for (int currentPeriod = closes.getValueCount() - getRequiredPoints(period); currentPeriod >= 0; currentPeriod--) {
            compute(closes, period, roc, currentPeriod, true);
        }
    }

    public final int getSourceMinimumPoints(int period) {
        return period + 1;
    }

    public final int getRequiredPoints(int period) {
        return period + 1;
    }

}
