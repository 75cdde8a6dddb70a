/*
 * Computes LBR values from a source series: the fast simple average minus the slow one, a simple
 * average of that difference as the signal, and the gap between the two as the histogram. The
 * indexed compute works out one position and either appends to each output or overwrites its
 * latest value. The other overload clears the outputs and calls it from the highest index down to
 * 0, so values are appended in that order.
 */
package com.veldefen.atas.framework.markets.studies.raschke;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class RaschkeAlgo extends IndicatorAlgo {

	public RaschkeAlgo(final String code) {
		super(code, new String[] {
			"SMA"
		});
	}
	
	public int getRequiredPoints(final int slowPeriod, final int fastPeriod) {
		return Math.max(slowPeriod, fastPeriod);
	}
	
	public final int getSourceMinimumPoints(final int slowPeriod, final int fastPeriod) {
		return Math.max(slowPeriod, fastPeriod);
	}
	
	public final void compute(final Series source, final int fastPeriod, final int slowPeriod, final int signalPeriod, final ModifiableSeries output, final ModifiableSeries sma, final ModifiableSeries histogram, final int index, final boolean updateCache) {
		
		final int valueCount = source.getValueCount();
		
		// Needs at least max(slow, fast) values from index on; with slow 10 and fast 3, index 0
		// needs 10 values or nothing is written.
		if(valueCount < getRequiredPoints(slowPeriod, fastPeriod) + index) return;
		
		//***** compute sma
		final double fastSmaValue = SMA.compute(source, fastPeriod, index);
		// The fast average is taken at the same index as the slow one.
		final double slowSmaValue = SMA.compute(source, slowPeriod, index);
		final double result = fastSmaValue - slowSmaValue;
		// A NaN difference leaves all three outputs untouched for this index.
		if(Double.isNaN(result))
			return;

		if(updateCache)
			output.add(result);
		else
			output.setLatestValue(result);
		
		//***** compute sma
		SMA.compute(output, signalPeriod, sma, 0, updateCache);
		
		final double histogramValue = output.getLatestValue() - sma.getLatestValue(); 
		// NaN in either latest value makes the difference NaN, and then the histogram is skipped
		// for this step.
		if(Double.isNaN(histogramValue))
			return;

		if(updateCache)
			histogram.add(histogramValue);
		else
			histogram.setLatestValue(histogramValue);
	}
	
	public final void compute(final Series source, final int fastPeriod, final int slowPeriod, final int signalPeriod, final ModifiableSeries output, final ModifiableSeries sma, final ModifiableSeries histogram) {
		
		output.clear();
		sma.clear();
		histogram.clear();

		int index = source.getValueCount() - 1;
		
		if(index < 0) return;

		// Iterations with fewer than the required values from index onward return at the count
		// check; with 12 values and a larger period of 10, only indices 2, 1 and 0 write anything.
		for(; index >= 0; --index) {
			compute(source, fastPeriod, slowPeriod, signalPeriod, output, sma, histogram, index, true);
		}
	}
}
