/*
 * Computes the DeMarker ratio from highs and lows. Each step compares index with index + 1,
 * storing the rise of the high and the drop of the low in two scratch series. It then divides the
 * average rise by the sum of both averages over period values. The full compute clears all three
 * series and replays the one-index compute from the highest usable index down to 0, appending each
 * time.
 */
package com.veldefen.atas.framework.markets.studies.demarker;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class DemarkerAlgo extends IndicatorAlgo {
    
    public DemarkerAlgo(String code) {
        super(code, new String[] { "SMA" });
    }
    
    private final void computeDeMax(Series highs, ModifiableSeries tempDeMax, int index, boolean append) {
        // Rise of the high from index + 1 to index, else 0: highs 12 and 10 give 2, while highs 10
        // and 12 give 0.
        final double deMax = highs.getValueUnchecked(index) > highs.getValueUnchecked(index + 1) ? highs.getValueUnchecked(index) - highs.getValueUnchecked(index + 1) : 0;
        
        if (append) {
            tempDeMax.add(deMax);
        } else {
            tempDeMax.setLatestValue(deMax);
        }
    }
    
    private final void computeDeMin(Series lows, ModifiableSeries tempDeMin, int index, boolean append) {
        // Drop of the low from index + 1 to index, else 0: lows 9 and 11 give 2.
        final double deMin = lows.getValueUnchecked(index) < lows.getValueUnchecked(index + 1) ? lows.getValueUnchecked(index + 1) - lows.getValueUnchecked(index) : 0;
        
        if (append) {
            tempDeMin.add(deMin);
        } else {
            tempDeMin.setLatestValue(deMin);
        }
    }
    
    public final void compute(final Series highs, final Series lows, final int period, final ModifiableSeries tempDeMax, final ModifiableSeries tempDeMin, final ModifiableSeries output, int beginIndex, boolean append) {
        final int count = getRequiredPoints(period) + beginIndex;
        
        // Both index and index + 1 must exist in both series, so beginIndex 0 needs at least 2
        // values.
        if (count > Math.min(highs.getValueCount(), lows.getValueCount())) {
            return;
        }
        
        computeDeMin(lows, tempDeMin, beginIndex, append);
        computeDeMax(highs, tempDeMax, beginIndex, append);
        
        // The scratch values are stored before this check, so the averages fill up across calls,
        // and output gets nothing until each holds period values.
        if (tempDeMax.getValueCount() < period || tempDeMin.getValueCount() < period) {
            return;
        }
        
        // Averages of 1.5 and 0.5 give 1.5 / 2.0 = 0.75; if both averages are 0, the double
        // division yields NaN.
        final double value = IndicatorAlgo.SMA.compute(tempDeMax, period, 0) / (IndicatorAlgo.SMA.compute(tempDeMax, period, 0) + IndicatorAlgo.SMA.compute(tempDeMin, period, 0));
        
        if (append) {
            output.add(value);
        } else {
            output.setLatestValue(value);
        }
    }
    
    public final void compute(final Series highs, final Series lows, final int period, final ModifiableSeries tempDeMax, final ModifiableSeries tempDeMin, final ModifiableSeries output) {
        //clear output
        output.clear();
        tempDeMax.clear();
        tempDeMin.clear();
        
        // With 20 bars and period 14, i runs 18 down to 0 and stores 19 scratch values. Output
        // starts at i = 5, when 14 are stored, so it gets 6 values.
        final int begin_index = Math.min(highs.getValueCount(), lows.getValueCount()) - getRequiredPoints(period);
        if (begin_index < 0) {
            return;
        }
        
        for (int i = begin_index; i >= 0; i--) {
            compute(highs, lows, period, tempDeMax, tempDeMin, output, i, true);
        }
    }
    
    public final int getRequiredPoints(final int period) {
        // Fixed at 2 because each step reads index and index + 1; period has no effect.
        return 2;
    }
    
    public final int getSourceMinimumPoints(final int period) {
        // period differences need period + 1 bars, for example 15 for period 14.
        return period + 1;
    }
}
