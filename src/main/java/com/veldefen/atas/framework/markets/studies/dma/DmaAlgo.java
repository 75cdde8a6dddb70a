/*
 * Computes a simple moving average of one source and shifts it by a signed displacement. A
 * negative displacement is applied by reading the source at higher indices. A positive one only
 * narrows the range of indices read. The rebuild walks from the highest valid index down to the
 * lowest and appends each non-NaN average.
 */
package com.veldefen.atas.framework.markets.studies.dma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class DmaAlgo extends IndicatorAlgo {
    
    public DmaAlgo(String code) {
        super(code, new String[] { "SMA" });
    }
    
    public final void compute(Series source, int period, int displacement, ModifiableSeries output, int beginIndex, boolean append) {
        final int count = getSourceMinimumPoints(period, displacement) + beginIndex;
        // Needs period + |displacement| values beyond beginIndex; period 14, displacement -7 and
        // beginIndex 0 need 21.
        if (count > source.getValueCount()) {
            return;
        }
        
        if (displacement < 0) {
            // Subtracting a negative value moves the read point up: displacement -7 turns
            // beginIndex 0 into 7.
            beginIndex -= displacement;
        }
        
        if (append) {
            output.add(IndicatorAlgo.SMA.compute(source, period, beginIndex));
        } else {
            output.setLatestValue(IndicatorAlgo.SMA.compute(source, period, beginIndex));
        }
    }

    public final int getSourceMinimumPoints(int period, int displacement) {
        return period + Math.abs(displacement);
    }
    
    public final void compute(final Series source, final int period, final int displacement, final ModifiableSeries output) {
        //clear output
        output.clear();
        
        if (getSourceMinimumPoints(period, displacement) > source.getValueCount()) {
            return;
        }
        
        double value;
        int index_input = source.getValueCount() - (period + displacement);
        int index_output = 0;
        
        if (displacement < 0) {
            index_input = source.getValueCount() - period;
            index_output = 0 - displacement;
        } else {
            index_input = source.getValueCount() - (period + displacement);
        }
        
        // With 30 values and period 14, displacement -7 runs i from 16 down to 7, giving 10
        // averages; displacement 3 runs it from 13 down to 0, giving 14.
        for (int i = index_input; i >= index_output;  i--) {
            value = IndicatorAlgo.SMA.compute(source, period, i);
            
            // NaN averages are dropped, so the output can hold fewer values than the loop has
            // steps.
            if (!Double.isNaN(value))
                output.add(value);
        }
    }
    
    public final int getRequiredPoints(final int period, final int displacement) {
        // Only period counts here, unlike getSourceMinimumPoints, which also adds |displacement|.
        return period;
    }
}
