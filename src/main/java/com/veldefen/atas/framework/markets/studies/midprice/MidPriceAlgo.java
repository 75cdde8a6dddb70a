package com.veldefen.atas.framework.markets.studies.midprice;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * Implementation of an expensive algorithm to calculate the highest and lowest rolling values and return
 * the average of the 2
 **/
public class MidPriceAlgo extends IndicatorAlgo{

	/**
	 * 
	 * @param algoCode of this algorithm
	 **/
	public MidPriceAlgo(final String algoCode) {
		super(algoCode);
	}

	
	
	/**
	 * Add new value to result series
	 * @param highs series
	 * @param lows series
	 * @param period of the study
	 * @param result series
	 * @param index of source first element
	 * @param addNewValue if true new result value item will be added to result series, otherwise last item will be set.
	 **/
	public final void compute(
		final Series highs,
		final Series lows,
		final int period,
		final ModifiableSeries result,				
		final int index,
		final boolean addNewValue
	){
		// computeMax and computeMin receive period + 1, the same count that getRequiredPoints
		// demands.
		int correctedPeriod = period+1;
		// The shorter of the two series bounds the window. For example, with 20 highs, 18 lows and
		// period 14, index can be at most 3.
		if (index + this.getRequiredPoints(period) > Math.min(highs.getValueCount(), lows.getValueCount())){
			return;
		}
		double value = (this.computeMax(highs, correctedPeriod, index)+this.computeMin(lows, correctedPeriod, index))/2;
		// A NaN average adds or sets nothing, so the result series gets no entry for that index.
		if (Double.isNaN(value)){
			return;
		}
		if (addNewValue){
			result.add(value);
		}else{
			result.setLatestValue(value);
		}
		
	}
	
	

	
	/**
	 * Recalculates all values in result series
	 * @param highs series
	 * @param lows series
	 * @param period of the study
	 * @param result series
	 **/
	public final void compute(
			final Series highs,
			final Series lows,
			final int period,
			final ModifiableSeries result
	){
		result.clear();
		// For example, with 20 values and period 14, i starts at 6. The guard skips 6 because 6 +
		// 15 > 20, so the first value appended is for index 5. i is negative when there are fewer
		// values than the period, and then nothing is computed.
		int i = Math.min(highs.getValueCount(), lows.getValueCount())-period;
		if (i < 0){
			return;
		}
		for (; i >= 0; --i) {
			this.compute(highs, lows, period, result, i, true);	
		}
	}

	


	/**
	 * @param period
	 * @return
	 *     required minimum source values
	 **/
	public final int getRequiredPoints(final int period) {
		// One more than the period, matching the correctedPeriod window length.
		return period + 1;
	}



	/**
	 * @param period
	 * @return
	 *     minimum source values
	 **/
	public final int getSourceMinimumPoints(final int period) {
		return period + 1;
	}		
	
}
