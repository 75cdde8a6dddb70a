/*
 * Computes true range per bar: the largest of the bar's span and the distances from its high and
 * low to the previous close. The full compute clears the output and replays the incremental
 * compute from the oldest index down to 0, the newest, appending each value.
 */
package com.veldefen.atas.framework.markets.studies.tr;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class TrAlgo extends IndicatorAlgo {

	public TrAlgo(String code) {
		super(code);
	}

	/**
	 * Both minimums are fixed at 2 points: the current bar and the one whose close is read.
	 */
	public final int getRequiredPoints(int maxSourcesLength) {
		return 2;
	}
	
	public final int getSourceMinimumPoints(int pointsToCompute) {
		return 2;
	}

	public final double compute(Series closes, Series high, Series low, int index){
		double previousClose = closes.getValueUnchecked(index + 1);//needs +1 to ensure that the proper close(yesterday's close) is calculated
		if(Double.isNaN(previousClose))
			previousClose = closes.getValueUnchecked(index);//no previous close available, fall back to the current one
		double highValue = high.getValueUnchecked(index);
		double lowValue = low.getValueUnchecked(index);
		// Example: high 12, low 10 and previous close 8 give max(2, 4, 2) = 4.
		return Math.max(Math.max(highValue - lowValue, Math.abs(highValue - previousClose)), Math.abs(lowValue - previousClose));
	}

	public final void compute(Series closes, Series high, Series low, ModifiableSeries out, int index, boolean append){

		final double v = compute(closes, high, low, index);
		if(Double.isNaN(v))
			return;
		if(append) {
			out.add(v);
		} else {
			out.setLatestValue(v);
		}
	}

	public final void compute(Series closes, Series high, Series low, ModifiableSeries output){

		output.clear();

		// The count comes from closes alone, so highs and lows must hold at least as many points.
		int pointsToCompute = closes.getValueCount();
		int index = pointsToCompute - 1;
		if(index < 0)
			return;

		for(; index >= 0; --index){
			compute(closes, high, low, output, index, true);
		}

	}

}
