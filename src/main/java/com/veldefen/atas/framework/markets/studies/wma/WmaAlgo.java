/*
 * Computes weighted moving averages in which the close at the given index gets weight period and
 * each following point one less. The bulk pass fills the output from the highest computable index
 * down to index 0, and the incremental pass adds or overwrites one value.
 */
package com.veldefen.atas.framework.markets.studies.wma;

import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.MvgAlgo;

public class WmaAlgo extends MvgAlgo {

	public WmaAlgo(final String code) {
		super(code);
	}

	public final double compute(final Series closes, final int period, final int index) {
		// Example: period 3 with closes 10, 20, 30 at index 0..2 gives (3·10 + 2·20 + 1·30) / 6 =
		// 16.67.
		final double sumOfWeights = period * (period + 1) / 2;
		double sum = 0;
		for (int i = 0; i < period; i++) {
			sum += (period - i) * closes.getValueUnchecked(index + i);
		}
		return sum / sumOfWeights;
	}
	
	@Override
	public void compute(final Series closes, final int period,
			final ModifiableSeries output, final int index, final boolean append) {
		if (getRequiredPoints(period) + index > closes.getValueCount()) {
			return;
		}
		if (append) {
			output.add(compute(closes, period, index));
		} else {
			output.setLatestValue(compute(closes, period, index));
		}
	}
	
	@Override
	public final int getRequiredPoints(final int period) {
		return period;
	}

	@Override
	public final void compute(final Series closes, final int period,
			final ModifiableSeries output) {
		output.clear();
		
		// With 12 closes and period 10, maxIndex is 2, so values for indices 2, 1 and 0 are
		// appended in that order; fewer than period closes leaves the output empty.
		final int maxIndex = closes.getValueCount() - getRequiredPoints(period);
		
		if (maxIndex < 0) return;
		
		for (int i = maxIndex; i >= 0; i--) {
			output.add(compute(closes, period, i));
		}
	}

	@Override
	public final int getSourceMinimumPoints(final int period) {
		return period;
	}

}
