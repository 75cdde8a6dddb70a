/*
 * Computes Bollinger Bands from a close series: the SMA over the period is the middle band, and
 * the other bands lie sf standard deviations above and below it. The incremental compute checks
 * that there are enough closes for one offset before delegating to _compute. The full compute
 * clears the three outputs and calls _compute directly for every valid offset, because its loop
 * bounds already guarantee enough data.
 */
package com.veldefen.atas.framework.markets.studies.bb;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class BbAlgo extends IndicatorAlgo {
	
	public BbAlgo(String code) {
		super(code, new String[]{ "SMA" });
	}
    
    private final void _compute(Series closes, int period, double sf, ModifiableSeries middle, ModifiableSeries bollUp, ModifiableSeries bollDown, int shiftBack, boolean newData) {

   	 	double std= computeSTDDEV(closes, period, shiftBack);
   	 	double sma= IndicatorAlgo.SMA.compute(closes, period, shiftBack);
   	 	// Example: an sma of 100, a std of 2 and an sf of 2 give a dev of 4, so the bands are 104
   	 	// and 96.
   	 	double dev= sf * std;

   	 	double valueMiddle= sma;
   	 	double valueUp= valueMiddle + dev;
   	 	double valueDown= valueMiddle - dev;
        
   	 	if(newData) {
   	 		middle.add(valueMiddle);
   	 		bollUp.add(valueUp);
   	 		bollDown.add(valueDown);
   	 	} else {
   	 		middle.setLatestValue(valueMiddle);
   	 		bollUp.setLatestValue(valueUp);
   	 		bollDown.setLatestValue(valueDown);
   	 	}
    }
    
    public final void compute(Series closes, int period, double sf, ModifiableSeries middle, ModifiableSeries bollUp, ModifiableSeries bollDown, int shiftBack, boolean newData) {
    	
	    if(getSourceMinimumPoints(period, sf) + shiftBack > closes.getValueCount()) {
	    	return;
	    } else if(closes.getValueCount() < getSourceMinimumPoints(period, sf) + shiftBack) {
	    	return;
	    }
    	
	    _compute(closes, period, sf, middle, bollUp, bollDown, shiftBack, newData);
    }
    
    public final void compute(Series closes, int period, double sf, ModifiableSeries middle, ModifiableSeries bollUp, ModifiableSeries bollDown) {

        middle.clear();
        bollUp.clear();
        bollDown.clear(); 
        
        // Example: 25 closes and a period of 20 give a shiftBack of 5, so offsets 5 down to 0
        // append six points to each band.
        int shiftBack= closes.getValueCount() - getSourceMinimumPoints(period, sf);
        if(shiftBack < 0) {
        	return;
        }
        
        while(shiftBack >= 0) {
        	 _compute(closes, period, sf, middle, bollUp, bollDown, shiftBack, true);
        	 shiftBack--;
        }
    }
    
	/**
	 * Both methods ignore sf and return period.
	 */
	public final int getRequiredPoints(int period, double sf) {
		return(period);
	}
    
	public final int getSourceMinimumPoints(int period, double sf) {
		return period;
	}
}
