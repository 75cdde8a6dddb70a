/*
 * Computes RAVI: the absolute gap between two EMA results of the closes, as a percentage of the
 * second one. The indexed compute updates both average series at one index, then appends or
 * overwrites one output value. The other overload clears all three series and calls it from the
 * highest usable index down to 0.
 */
package com.veldefen.atas.framework.markets.studies.ravi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class RaviAlgo extends IndicatorAlgo {

	public RaviAlgo(final String code) {
		super(code, new String[] {
			"EMA"
		});
	}
	
	public int getRequiredPoints(final int slowPeriod, final int fastPeriod) {
		return Math.min(slowPeriod, fastPeriod);
	}
	
	public final int getSourceMinimumPoints(final int slowPeriod, final int fastPeriod) {
		return Math.min(slowPeriod, fastPeriod);
	}
	
	public final void compute(final Series closes, final int slowPeriod, final int fastPeriod, final ModifiableSeries fastPeriodData, final ModifiableSeries slowPeriodData, final ModifiableSeries output, final int index, final boolean updateCache) {
			
		final int valueCount = closes.getValueCount();
		
		// Needs at least min(periods) values from index on; with periods 13 and 25, index 0 needs
		// 13 closes.
		if(valueCount < index + getRequiredPoints(slowPeriod, fastPeriod)) return;
		
		//***** compute EMA of the first period
		EMA.compute(closes, slowPeriod, 2.0d / (slowPeriod + 1), fastPeriodData, index, updateCache);
		
		//***** compute EMA of the second period
		EMA.compute(closes, fastPeriod, 2.0d / (fastPeriod + 1), slowPeriodData, index, updateCache);
		
		final double denum = slowPeriodData.getLatestValue();
		double result = 0d;
		
		// A zero denominator leaves result at 0, which is still written. Example: averages 102 and
		// 100 give 100*|102-100|/100 = 2.0.
		if(denum != 0d) {
			result = 100d * (Math.abs(fastPeriodData.getLatestValue() - slowPeriodData.getLatestValue()) / slowPeriodData.getLatestValue());
		} 
		
		if(Double.isNaN(result)) 
			return;
		
		if(updateCache)
			output.add(result);
		else
			output.setLatestValue(result);
	}
	
	public final void compute(final Series closes, final int slowPeriod, final int fastPeriod, final ModifiableSeries fastPeriodData, final ModifiableSeries slowPeriodData, final ModifiableSeries output) {
				
		fastPeriodData.clear();
		slowPeriodData.clear();
		output.clear();

		// Starts where exactly the required points remain: 100 closes with periods 13 and 25 give
		// index 87, so each of the 88 indexed calls passes the count check.
		int index = closes.getValueCount() - getRequiredPoints(slowPeriod, fastPeriod);
		
		if(index < 0) return;

		for(; index >= 0; --index) {
			compute(closes, slowPeriod, fastPeriod, fastPeriodData, slowPeriodData, output, index, true);
		}
	}
}
