package com.veldefen.atas.framework.markets.studies.vo;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * VO Algorithm
 */
public class VoAlgo extends IndicatorAlgo {

	public VoAlgo(String iAlgoCode) {
		super(iAlgoCode, new String[] {"EMA"});
	}

	/**
	 * Both EMAs are advanced before the ratio so their latest values refer to the same shift.
	 * Smoothing is 2/(period+1): 14 gives about 0.133, 8 gives about 0.222. With short 110 and
	 * long 100, VO is 10*100/100 = 10.
	 */
	public final void compute(final Series source, 
			final int shortPeriod,
			final int longPeriod,
			final ModifiableSeries tempMaeShort, 
			final ModifiableSeries tempMaeLong, 
			final ModifiableSeries main, 
			final int shift, 
			final boolean atEndOfData) {

		//get values of interest
		EMA.compute(source, 
				longPeriod, 
				2.0 / (longPeriod + 1), 
				tempMaeLong, 
				shift, 
				atEndOfData);
		
		//get values of interest
		EMA.compute(source, 
				shortPeriod, 
				2.0 / (shortPeriod + 1), 
				tempMaeShort, 
				shift,
				atEndOfData);
		
		//VO = (maeShort - maeLong) * 100 / maeLong
		final double val = ((tempMaeShort.getLatestValue() - tempMaeLong.getLatestValue()) * 100) / tempMaeLong.getLatestValue();
		// A NaN from either EMA, or from 0/0, skips the write, so main can have fewer values than
		// the EMA series.
		if(Double.isNaN(val)) {
			
			//not computable
			return;
		}
		
		if(atEndOfData) {
			
			//add to end of series
			main.add(val);
		} else {
			
			//set latest value at index 0
			main.setLatestValue(val);
		}
	}
	
	public final int getRequiredPoints(int shortPeriod, int longPeriod) {
		return Math.min(shortPeriod, longPeriod);
	}

	public final int getSourceMinimumPoints(int shortPeriod, int longPeriod) {
		return Math.max(shortPeriod, longPeriod);
	}

	/**
	 * Compute a completely new indicator
	 */
	public final void compute(final Series source, 
			final int shortPeriod,
			final int longPeriod,
			final ModifiableSeries tempMaeShort, 
			final ModifiableSeries tempMaeLong, 
			final ModifiableSeries main) {

		//clear outputs
		main.clear();
		tempMaeShort.clear();
		tempMaeLong.clear();

		// The count is the number of available values minus the smaller period. With 20 values and
		// periods 8/14, shifts run from 12 down to 0.
		int count = source.getValueCount() - getRequiredPoints(shortPeriod, longPeriod);
		if(count < 0) {

			//not enough points return, main is empty
			return;
		}

		// Oldest shift first, so appends stay in time order.
		while(count >= 0) {

			//add index
			compute(source, 
					shortPeriod, 
					longPeriod, 
					tempMaeShort, 
					tempMaeLong, 
					main, 
					count, 
					true);

			//next
			--count;
		}
	}
}
