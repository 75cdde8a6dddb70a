/*
 * Computes momentum as the difference between a close and the close period steps further along the
 * series, either over the whole input or for a single index.
 */
package com.veldefen.atas.framework.markets.studies.momentum;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class MomentumAlgo extends IndicatorAlgo {

	private final double compute(final Series closes, final int period, final int index) {
		// Example: period 10 at index 0 gives closes[0] - closes[10]; index + period must be a
		// valid index, which the callers check first.
		return closes.getValueUnchecked(index) - closes.getValueUnchecked(index + period);
	}

	public final void compute(final Series closes, final int period, final ModifiableSeries outSeries, final int index, final boolean newValue) {
		// Needs period + 1 values from index onward; with 10 closes and period 10, index 0 returns
		// without writing.
		if (index + this.getSourceMinimumPoints(period) > closes.getValueCount()) {
			return;
		}
		if (newValue) {
			outSeries.add(compute(closes, period, index));
		} else {
			outSeries.setLatestValue(compute(closes, period, index));
		}
	}

	public final void compute(final Series closes, final int period, final ModifiableSeries outSeries) {
		outSeries.clear();
		// With 25 closes and period 10 the loop starts at 14, whose partner index 24 is the last
		// value, and adds 15 results ending at index 0.
		int index = closes.getValueCount() - this.getSourceMinimumPoints(period);
		if (index < 0) {
			return;
		}
		for (; index >= 0; --index) {
			outSeries.add(compute(closes, period, index));
		}
	}

	public MomentumAlgo(final String code) {
		super(code);
	}

	public final int getRequiredPoints(final int period) {
		return period + 1;
	}

	public int getSourceMinimumPoints(final int period) {
		return getRequiredPoints(period);
	}
}
