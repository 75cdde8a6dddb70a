/*
 * Computes ATR as a plain mean of TR values over the period, either at one offset or for a whole
 * series. The full compute clears the output and appends a value for every offset the sources
 * allow, starting with the largest offset. The incremental compute writes only at one offset,
 * appending or replacing the latest value.
 */
package com.veldefen.atas.framework.markets.studies.atr;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class AtrAlgo extends IndicatorAlgo {

	public AtrAlgo(String code) {
		super(code, new String[]{ "TR" });
	}
    
    /**
     * Sums TR at offsets shiftBack through shiftBack + period - 1 and divides by period. A period
     * of 0 gives 0.0 / 0, which is NaN.
     */
    public final double compute(Series closes, Series highs, Series lows, int period, int shiftBack) {
        double sum= 0;
        for(int idx= 0; idx < period; ++idx) {
            sum+= IndicatorAlgo.TR.compute(closes, highs, lows, shiftBack + idx);
        }
        return(sum / period);
    }
    
    public final void compute(Series closes, Series highs, Series lows, int period, ModifiableSeries values, int shiftBack, boolean newData) {

	    // Skips the computation when the shortest of the three sources has fewer than 3 * period -
	    // 1 + shiftBack values.
	    if(getRequiredPoints(period) + shiftBack > Math.min(Math.min(closes.getValueCount(), highs.getValueCount()), lows.getValueCount())) {
	    	return;
	    }
	    double value= compute(closes, highs, lows, period, shiftBack);
		if(newData) {
	    	values.add(value);
	    } else {
	    	values.setLatestValue(value);
	    }
    }
    
    public final void compute(Series closes, Series highs, Series lows, int period, ModifiableSeries values) {
        values.clear();  
        // Example: if the shortest source has 50 values and the period is 14, shiftBack = 50 - 41
        // = 9, so offsets 9 down to 0 append 10 values.
        int shiftBack = Math.min(Math.min(closes.getValueCount(), highs.getValueCount()), lows.getValueCount()) - getRequiredPoints(period);
        if(shiftBack < 0) {
        	return;
        }
        
        while(shiftBack >= 0) {
        	compute(closes, highs, lows, period, values, shiftBack, true);
        	shiftBack--;
        }
    }

	public final int getRequiredPoints(int period) {
		return(period * 3 - 1);
	}
	
	/**
	 * Returns only period, which is below getRequiredPoints, the count compute needs before it
	 * writes anything.
	 */
	public final int getSourceMinimumPoints(int period) {
		return(period);
	}
}
