/*
 * Computes a money flow index value for one offset, or a whole series of them, from close, high,
 * low and volume series. For an offset it walks period adjacent pairs of points, index + i and
 * index + i + 1. Each pair's typical prices are compared, and the price at index + i times its
 * volume is added to one of two flow sums. The sums become a ratio mapped into 100 - 100 / (1 +
 * ratio). The public overloads either append or overwrite one value at an offset, or clear the
 * result and rebuild it from the oldest computable offset down to 0.
 */
package com.veldefen.atas.framework.markets.studies.mfi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class MfiAlgo extends IndicatorAlgo {
	
	//*************************************************************************************************************************************
	//
	// Private methods
	//
	//*************************************************************************************************************************************	
	
	private final double calculateTypicalPrice(Series high, Series low, Series close, int index){
		// Mean of high, low and close at one index, e.g. 12, 8 and 10 give 10; a NaN in any of
		// them makes the result NaN, which the caller checks.
		return ((high.getValueUnchecked(index) + low.getValueUnchecked(index) + close.getValueUnchecked(index)) / 3);
	}
	
	/**
	 * Reads indices index through index + period, that is period + 1 points, the count
	 * getSourceMinimumPoints reserves.
	 */
	private final double compute(Series closes, Series highs, Series lows, Series volumes, int period, int index) {
		
		double positiveMoneyFlow = 0;
		double negativeMoneyFlow = 0;
		
		for(int i = 0; i < period; i++){
			
			// Each step pairs the point at index + i with the next index, so the last step reaches
			// index + period.
			double tpToday = calculateTypicalPrice(highs, lows, closes, index + i + 1);
			double tpYesterday = calculateTypicalPrice(highs, lows, closes, index + i);
			
			// One NaN typical price or volume anywhere in the window abandons it and yields NaN,
			// which the caller stores like any other value.
			if (((Double.isNaN(tpYesterday)) || (Double.isNaN(tpToday)) || (Double.isNaN(volumes.getValueUnchecked(index + i))))){
				return Double.NaN;
			}
			// The flow at index + i is counted as positive when its typical price exceeds the one
			// at index + i + 1, as negative when below, and in neither sum on a tie.
			if(tpYesterday > tpToday){
				positiveMoneyFlow += (tpYesterday * volumes.getValueUnchecked(index + i));
			} else if (tpYesterday < tpToday){
				negativeMoneyFlow += (tpYesterday * volumes.getValueUnchecked(index + i));
			}
		}
		
		double moneyRatio;
		
		// With no negative flow the ratio falls back to the positive sum itself: both zero gives
		// ratio 0 and a result of 0, while positive 500 alone gives 100 - 100 / 501, about 99.8.
		if(negativeMoneyFlow != 0){
			moneyRatio = positiveMoneyFlow / negativeMoneyFlow;
		} 
		else{
			moneyRatio = positiveMoneyFlow;
		}
		
		// Example: positive 300 and negative 100 give ratio 3 and 100 - 100 / 4 = 75.
		double mfi = 100 - (100/(1 + moneyRatio));
		return mfi;
	}
	
	//*************************************************************************************************************************************
	//
	// Public methods
	//
	//*************************************************************************************************************************************
	
	public final void compute(Series closes, Series highs, Series lows, Series volumes, int period, ModifiableSeries result, int offset, boolean newSegment) {
		// Skips silently when the shortest of the four series cannot cover offset + period + 1
		// points; e.g. period 14 at offset 0 needs 15 values in each.
		if (offset + this.getSourceMinimumPoints(period) > Math.min(closes.getValueCount(), Math.min(highs.getValueCount(), Math.min(lows.getValueCount(), volumes.getValueCount())))) return;

		final double mfi = this.compute(closes, highs, lows, volumes, period, offset);
		// newSegment true appends a new point; false replaces the result's latest value in place.
		if(newSegment){
			result.add(mfi);
		} 
		else {
			result.setLatestValue(mfi);
		}
	}	
	
	public final void compute(Series closes, Series highs, Series lows, Series volumes, int period, ModifiableSeries result) {
		result.clear();
		// The start index uses only the highs count: 20 highs with period 14 give 20 - 15 = 5, so
		// offsets 5 down to 0 append six values, oldest first.
		int startIndex = highs.getValueCount() - this.getRequiredPoints(period);
		// Fewer than period + 1 highs leaves the cleared result empty.
		if(startIndex < 0){
			return;
		}
		for(int i = startIndex; i >= 0; i--){
			// Each call still checks all four counts, so offsets beyond a shorter series are
			// skipped without a value.
			compute(closes, highs, lows, volumes, period, result, i, true);
		}
	}

	//*************************************************************************************************************************************
	//
	// Points requirements
	//
	//*************************************************************************************************************************************		
	
	public final int getRequiredPoints(int period) {
		// Period 14 needs 15 points, one more than the period because each step compares two
		// neighbouring points.
		return period + 1;
	}

	public final int getSourceMinimumPoints(int period) {
		return period + 1;
	}
	
	//*************************************************************************************************************************************
	//
	// Constructors
	//
	//*************************************************************************************************************************************
	
	public MfiAlgo(String code) { super(code); }	
}
