/*
 * Computes a random walk index for each position: the largest high-to-low move over 1 to period
 * steps, divided by an ATR-based scale that grows with the square root of the step. Callers either
 * rebuild whole series with the six-argument compute or recompute one index with the
 * eight-argument one. Both outputs are written together, so they stay the same length.
 */
package com.veldefen.atas.framework.markets.studies.rwi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class RwiAlgo extends IndicatorAlgo {

	public RwiAlgo(final String code) {
		// Declares ATR as the algorithm this one depends on, matching the IndicatorAlgo.ATR call
		// inside compute.
		super(code, new String[] { "ATR" });
	}

	@SuppressWarnings("boxing")
	public final void compute(final Series highs, final Series lows, final Series closes, final int period,
			final ModifiableSeries highRWI, final ModifiableSeries lowRWI, final int index, final boolean add) {
		// Needs period + 1 closes beyond index, so that index + r stays in range for every r up to
		// period.
		if (getRequiredPoints(period) + index > closes.getValueCount()) {
			return;
		}
		// Starting at 0 floors each result, so moves that are negative for every r give 0, not a
		// negative index.
		double maxHighRWI = 0.0d;
		double maxLowRWI = 0.0d;
		for (int r = 1; r <= period; r++) {
			// Example: an ATR of 2.5 at r = 4 scales to 2.5 * 2 = 5, so high[index] = 105 against
			// low[index + 4] = 100 gives a ratio of 1.
			final double atr = IndicatorAlgo.ATR.compute(closes, highs, lows, r, index + 1) * Math.sqrt(r);
			// A NaN scale abandons the whole index without writing either series.
			if (Double.isNaN(atr)) {
				return;
			}
			maxHighRWI = Math.max(maxHighRWI, (highs.getValueUnchecked(index) - lows.getValueUnchecked(index + r)) / atr);
			maxLowRWI = Math.max(maxLowRWI, (highs.getValueUnchecked(index + r) - lows.getValueUnchecked(index)) / atr);
		}

		// Math.max passes on NaN, so a single 0/0 ratio at any r reaches here and skips the write.
		if (Double.isNaN(maxLowRWI) || Double.isNaN(maxHighRWI)) {
			return;
		}
		if (add) {
			highRWI.add(maxHighRWI);
			lowRWI.add(maxLowRWI);
		} else {
			highRWI.setLatestValue(maxHighRWI);
			lowRWI.setLatestValue(maxLowRWI);
		}
	}

	public final void compute(final Series highs, final Series lows, final Series closes, final int period,
			final ModifiableSeries highRWI, final ModifiableSeries lowRWI) {
		highRWI.clear();
		lowRWI.clear();
		// Example: 20 highs and lows with period 14 give a start index of 5, and the loop appends
		// values for indexes 5 down to 0.
		int index = Math.min(highs.getValueCount(), lows.getValueCount()) - getRequiredPoints(period);
		if (index < 0) {
			return;
		}
		for (; index >= 0; index--) {
			compute(highs, lows, closes, period, highRWI, lowRWI, index, true);
		}
	}

	public final int getRequiredPoints(final int period) {
		return period + 1;
	}

	public final int getSourceMinimumPoints(final int period) {
		return period + 1;
	}

}
