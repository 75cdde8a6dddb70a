package com.veldefen.atas.framework.markets.studies.vma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * VMA Algorithm
 */
public class VmaAlgo extends IndicatorAlgo {
	
	/**
	 * The CMO window is always 9, whatever the user period. The period only scales the smoothing
	 * factor.
	 */
	public static final int CMO_PERIOD = 9;

	public VmaAlgo(String iAlgoCode) {
		super(iAlgoCode, new String[] {"CMO"});
	}
	
	public final int getRequiredPoints() {
		return CMO.getRequiredPoints(CMO_PERIOD);
	}
	
	public int getSourceMinimumPoints() {
		return CMO.getSourceMinimumPoints(CMO_PERIOD);
	}
	
	/**
	 * CMO is computed first so that cmoMain holds the value for this shift before the VMA step
	 * reads it.
	 */
	public void compute(Series source, 
			int period, 
			ModifiableSeries main, 
			ModifiableSeries cmoTempUp, 
			ModifiableSeries cmoTempDown, 
			ModifiableSeries cmoMain, 
			int shift, 
			boolean atEndOfData) {
		
		//compute CMO
		CMO.compute(source, CMO_PERIOD, cmoTempUp, cmoTempDown, cmoMain, shift, atEndOfData);
		
		//check if enough points
		if((getSourceMinimumPoints() + shift) > source.getValueCount()) {
			// If there are fewer source values than CMO needs plus shift, main is left untouched.
			return;
		}
		
		
		double lastVal = Double.NaN;
		if(atEndOfData) {
			
			//previous value is the latest one
			lastVal = main.getLatestValue();
		} else {
			
			//previous value is the one before index 0
			lastVal = main.getValueUnchecked(1);
		}
		
		//if last value is NaN use 0
		if(Double.isNaN(lastVal)) {
			
			// A missing previous value seeds the average at 0.
			lastVal = 0.0;
		}
		
		// k is 2/(1+period) scaled by |CMO|/100. With period 10 and CMO 50, k is about 0.0909, so
		// val is about 0.09*source + 0.91*previous. A CMO of 0 keeps the previous value.
		final double k = (2.0 / (1 + period)) * Math.abs(cmoMain.getCurrentValue()) / 100;
		final double val = (k * source.getValue(shift)) + (1.0 - k) * lastVal;
		if(atEndOfData) {
			
			//add to end of series
			main.add(val);
		} else {
			
			//set latest value at index 0
			main.setLatestValue(val);
		}
	}
		


	/**
	 * Compute a completely new indicator
	 */
	public void compute(Series source, 
			int period, 
			ModifiableSeries main, 
			ModifiableSeries cmoTempUp, 
			ModifiableSeries cmoTempDown, 
			ModifiableSeries cmoMain) {
		
		//clear outputs
		main.clear();
		cmoTempUp.clear();
		cmoTempDown.clear();
		cmoMain.clear();
		
		int count = source.getSize() - getRequiredPoints();
		if(count < 0) {
			
			//not enough points return, main, cmoTempUp, cmoTempDown, cmoMain are empty
			return;
		}
		
		// Walks from the oldest shift down to 0 so each append lands in time order and the next
		// step reads the value just added.
		while(count >= 0) {
			
			//add index
			compute(source, period, main, cmoTempUp, cmoTempDown, cmoMain, count, true);
			
			//next
			--count;
		}
	}
}
