/*
 * Computes the oscillator as the percent gap between a short and a long simple moving average of a
 * close series, using IndicatorAlgo.SMA for each average. The whole-series overload walks every
 * computable index from the highest down to 0. The single-index overload either appends a value or
 * overwrites the latest one.
 */
package com.veldefen.atas.framework.markets.studies.osc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.sma.SmaAlgo;

public class OscAlgo extends IndicatorAlgo {
	
	public OscAlgo(String code) {
		super(code, new String[]{"SMA"});
	}

	// Difference between the short and long SMA, as a percentage of the short SMA.
	private final double compute(Series series, 
			int longPeriod, int shortPeriod, int index) {
		SmaAlgo sma = IndicatorAlgo.SMA;
		// For example, a short SMA of 10 and a long SMA of 9.5 give (10 - 9.5) / 10 * 100 = 5.
		return (sma.compute(series, shortPeriod, index) 
				- sma.compute(series, longPeriod, index))
				/ sma.compute(series, shortPeriod, index) * 100;
	}
	
	public final int getRequiredPoints(int longPeriod, int shortPeriod) {
		return Math.max(longPeriod, shortPeriod);
	}
	
	public final int getSourceMinimumPoints(int longPeriod, int shortPeriod) {
		return Math.max(longPeriod, shortPeriod);
	}
	
	// trueOrFalseToAddOrSet: true appends the value, false replaces the latest one.
	public final void compute(Series series, 
			int longPeriod, int shortPeriod,
			ModifiableSeries result, int index, boolean trueOrFalseToAddOrSet) {
		// Skips the point when the window starting at index needs more values than the series has;
		// with longPeriod 28 and 30 values, index 2 passes because 28 + 2 is not above 30.
		if (getRequiredPoints(longPeriod, shortPeriod)
				+ index > series.getValueCount()) {
			return;
		}
		double v = compute(series, longPeriod, shortPeriod, index);
		if (trueOrFalseToAddOrSet) {
			result.add(v);
		} else {
			result.setLatestValue(v);
		}
	}
	
	public final void compute(Series series, 
			int longPeriod, int shortPeriod,
			ModifiableSeries result) {
		result.clear();
		// Counting down from count minus required points appends values so that the last one added
		// is index 0; 30 values with periods 28 and 14 give indices 2, 1 and 0.
		int index = series.getValueCount() - getRequiredPoints(longPeriod, shortPeriod);
		if (index < 0) {
			return;
		}
		for (; index >= 0; index--) {
			compute(series, longPeriod, shortPeriod, result, index, true);
		}
	}

}
