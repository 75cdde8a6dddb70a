/*
 * Computes a smoothed average in which each value is the previous one weighted by period minus one
 * plus the new close, divided by period, seeded by a simple average. The full compute rebuilds the
 * target oldest first, and the incremental compute changes only the newest point.
 */
package com.veldefen.atas.framework.markets.studies.wsma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.studies.MvgAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * WSMA algorithm
 *
 */
public class WsmaAlgo extends MvgAlgo {

	/**
	 * A NaN previous value means there is nothing to smooth yet, so the value is seeded with the
	 * SMA at that shift. Example: period 14, previous 10 and close 24 give (10*13+24)/14 = 11.
	 */
	private final double compute(final Series source, final int period, final ModifiableSeries target, final int cursorShift,
			final double latest) {
		if (Double.isNaN(latest)) { // We need to initialize first:
			return IndicatorAlgo.SMA.compute(source, period, cursorShift);
		}
		return (latest * (period - 1) + source.getValueUnchecked(cursorShift)) / period;
	}

	@Override
	public final void compute(final Series source, final int period, final ModifiableSeries target, final int from,
			final boolean add) {
		// Example: from 0, period 14 and only 13 source points returns without touching target.
		if (from + getRequiredPoints(period) > source.getValueCount()) {
			return;
		}
		if (add) {
			target.add(compute(source, period, target, from, target.getLatestValue()));
		} else {
			// Rewriting the newest point starts from the value before it (shift 1), so the current
			// close is not counted twice.
			target.setLatestValue(compute(source, period, target, from, target.getValueUnchecked(1)));
		}
	}

	@Override
	public final void compute(final Series source, final int period, final ModifiableSeries target) {
		target.clear();
		// Shifts count back from the newest point; with 20 points and period 14 the loop runs
		// shifts 6 down to 0 and adds 7 values, oldest first.
		int cursorShift = source.getValueCount() - getRequiredPoints(period);
		if (cursorShift < 0) {
			return;
		}
		while (cursorShift >= 0) {
			target.add(compute(source, period, target, cursorShift, target.getLatestValue()));
			cursorShift--;
		}
	}

	@Override
	public final int getRequiredPoints(final int period) {
		return period;
	}

	@Override
	public final int getSourceMinimumPoints(final int period) {
		return period;
	}

	public WsmaAlgo(final String code) {
		// Names SMA, the algorithm the seeding branch calls.
		super(code, new String[] {
				"SMA"
		});
	}
}
