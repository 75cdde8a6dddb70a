/*
 * Computes the DPO value for a bar as its close minus a simple moving average read period/2+1 bars
 * further back. It fills an output series either for one index or for every index with enough
 * history.
 */
package com.veldefen.atas.framework.markets.studies.dpo;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class DpoAlgo extends IndicatorAlgo {
	public DpoAlgo(final String code) {
		super(code);
	}

	// Close at index minus the SMA taken "shift" bars further back
	private final double compute(final Series closes, final int period, final int shift, final int index) {
		return closes.getValueUnchecked(index) - IndicatorAlgo.SMA.compute(closes, period, index + shift);
	}

	public final int getRequiredPoints(final int period) {
		// With period 10 the shift is 10/2+1 = 6, so 16 closes are needed; integer division makes
		// period 11 need 6+11 = 17.
		return (period / 2 + 1) + period;
	}

	public final int getSourceMinimumPoints(final int period) {
		return (period / 2 + 1) + period;
	}

	public final void compute(final Series closes, final int period, final ModifiableSeries out, final int index,
			final boolean add) {
		// Returns without touching out when history is short: with period 10 and 20 closes, index
		// 4 passes (4+16=20) but index 5 does not.
		if (index + getRequiredPoints(period) > closes.getValueCount()) {
			return;
		}

		final double value = compute(closes, period, period / 2 + 1, index);

		if (add) {
			out.add(value);
		} else {
			out.setLatestValue(value);
		}
	}

	public final void compute(final Series closes, final int period, final ModifiableSeries out) {
		out.clear();

		final int startIndex = closes.getValueCount() - getRequiredPoints(period);

		if (startIndex < 0) {
			return;
		}

		// Runs from the oldest computable index down to 0, so period 10 with 20 closes adds five
		// values, for indices 4 to 0.
		for (int i = startIndex; i >= 0; i--) {
			compute(closes, period, out, i, true);
		}
	}
}
