/*
 * Computes historical volatility as the sample standard deviation of log ratios between
 * neighbouring closes, over a window that starts at a given index. The private compute does the
 * arithmetic. The five-argument compute checks the window and writes one value. The three-argument
 * compute rebuilds a whole output series by calling the five-argument one for each index.
 */
package com.veldefen.atas.framework.markets.studies.hv;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class HvAlgo extends IndicatorAlgo {

	public HvAlgo(final String code) {
		super(code);
	}
	
	// Sample standard deviation of the log returns over the period.
	private final double compute(final Series sourceCloses, final int period, final int fromIndex) {
		
		double mean = 0;
		double returns = 0;
		for (int i = 0; i < period; i++) {
			final double currValue = sourceCloses.getValueUnchecked(i + fromIndex);
			final double prevValue = sourceCloses.getValueUnchecked(i + (fromIndex + 1));
			returns += Math.log(currValue / prevValue);
		}
		
		mean = returns / period;
		returns = 0;
		for (int i = 0; i < period; i++) {
			final double currValue = sourceCloses.getValueUnchecked(i + fromIndex);
			final double prevValue = sourceCloses.getValueUnchecked(i + (fromIndex + 1));
			returns += Math.pow((Math.log(currValue / prevValue)) - mean, 2);
		}
		
		// With period 1 this is 0/0, which gives NaN, and the caller drops that value.
		return Math.sqrt(returns / (period - 1));
	}
	
	public final void compute(final Series sourceCloses, final int period, final ModifiableSeries output, final int fromIndex, final boolean append) {
		// Needs period + 1 values from fromIndex, so with 15 closes and period 14 only fromIndex 0
		// passes.
		if (this.getRequiredPoints(period) + fromIndex > sourceCloses.getValueCount()) {
			return;
		}
		
		final double hv = this.compute(sourceCloses, period, fromIndex);
		
		// A NaN result, e.g. from period 1, leaves output unchanged.
		if (Double.isNaN(hv)) {
			return;
		}
		
		if (append) {
			output.add(hv);
		} else {
			output.setLatestValue(hv);
		}
	}

	public final void compute(final Series sourceCloses, final int period, final ModifiableSeries output) {
		
		output.clear();
		
		// Walks fromIndex down from the highest index to 0, so the value for index 0 is appended
		// last; with 20 closes and period 14 only fromIndex 5 to 0 pass the guard, giving 6
		// values.
		int fromIndex = sourceCloses.getValueCount() - 1;
		if (fromIndex < 0) {
			return;
		}
		while (fromIndex >= 0) {
			this.compute(sourceCloses, period, output, fromIndex, true);
			fromIndex--;
		}
	}
	
	public final int getRequiredPoints(final int period) {
		return period + 1;
	}
	
	public final int getSourceMinimumPoints(final int period) {
		return period + 1;
	}
}
