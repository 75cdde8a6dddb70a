package com.veldefen.atas.framework.markets.studies.midpoint;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * Implementation of an expensive algorithm to calculate the highest and lowest rolling values and return
 * the average of the 2
 **/
public class MidPointAlgo extends IndicatorAlgo{

	/**
	 * 
	 * @param algoCode of this algorithm
	 **/
	public MidPointAlgo(final String algoCode) {
		super(algoCode);
	}

	/**
	 * 
	 * @param closes series
	 * @param period of the study
	 * @param index of source first element
	 * @return average of the highest and lowest value over period + 1 values
	 **/
	public final double compute(
		final Series closes,
		final int period,
		final int index
	){
		
		double min;
		double max;
		
		// The window runs from index to index + period, which is period + 1 values. Max and min
		// both start from the element at index + period. getValueUnchecked does no range check, so
		// callers must keep index + period below the value count.
		max = min = closes.getValueUnchecked(index + period);
		
		// Example with period 3 and values 5, 9, 3, 7 at index 0 to 3: max is 9, min is 3, and the
		// result is 6.
		for (int j = period - 1; j >= 0; --j) {
			double value = closes.getValueUnchecked(index + j);
			if (value < min){
				min = value;
			}else if (value > max){
				max = value;
			}
		}
		
		return (max+min)/2;
	}
	
	
	
	/**
	 * Add new value to result series
	 * @param closes series
	 * @param period of the study
	 * @param result series
	 * @param index of source first element
	 * @param addNewValue if true new result value item will be added to result series, otherwise last item will be set.
	 **/
	public final void compute(
		 final Series closes,
		 final int period,
		 final ModifiableSeries result,				
		 final int index,
		 final boolean addNewValue
	){
		// Skips the index when fewer than period + 1 values remain from it. For example, with
		// period 14 and index 0, at least 15 values are needed.
		if (index + this.getRequiredPoints(period) > closes.getValueCount()){
			return;
		}
		double value = this.compute(closes, period, index);
		if (addNewValue){
			result.add(value);
		}else{
			result.setLatestValue(value);
		}
		
	}
	
	

	/**
	 * Recalculates all values in result series
	 * @param closes series
	 * @param period of the study
	 * @param result series
	 **/
	public final void compute(
		 final Series closes,
		 final int period,
		 final ModifiableSeries result
	){
		result.clear();
		// Indices whose window runs past the end add nothing because of the guard in the called
		// method. Values are therefore appended from the highest complete window down to index 0.
		int i = closes.getValueCount();
		if (i < 0){
			return;
		}
		for (; i >= 0; --i) {
			this.compute(closes, period, result, i, true);
		}
	}

	

	/**
	 * @param period
	 * @return
	 *     required minimum source values
	 **/
	public final int getRequiredPoints(final int period) {
		// The window includes both index and index + period, hence one more than period.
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
