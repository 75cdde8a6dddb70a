/*
 * Turns a source series into a scaled variance value for each window of period points and writes
 * it to a target series, either rebuilding the whole target or computing a single start index.
 */
package com.veldefen.atas.framework.markets.studies.smv;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class SmvAlgo extends IndicatorAlgo {
	public SmvAlgo(String code) {
		super(code, new String[] { "SMA" });
	}

	public final int getRequiredPoints(final int period) {
		return period;
	}

	public final int getSourceMinimumPoints(final int period) {
		return period;
	}

	public final void compute(final Series source, final int period, final double standardDeviation,
			final ModifiableSeries target) {
		target.clear();
		// Highest start index at which a full window still fits; e.g. 25 values and period 10 give
		// 15, so starts 15 down to 0 are appended in that order.
		int firstIndex = source.getValueCount() - getRequiredPoints(period);
		if (firstIndex < 0)
			return;
		do {
			compute(source, period, standardDeviation, target, firstIndex, true);
		} while (--firstIndex >= 0);
	}

	public final void compute(final Series source, final int period, final double standardDeviation,
			final ModifiableSeries target, final int sourceStartIndex, final boolean appendToList) {
		// Too few values from sourceStartIndex on leaves the target untouched.
		if (source.getValueCount() < sourceStartIndex + getRequiredPoints(period)) {
			return;
		}
		double stdev = IndicatorAlgo.computeSTDEV(source, period, sourceStartIndex);
		// Squaring the square root yields standardDeviation squared times stdev / period for a
		// non-negative stdev; e.g. 2, 5 and 10 give temp about 1.414 and val 2.0, and a negative
		// stdev makes sqrt return NaN.
		double temp = standardDeviation * Math.sqrt(stdev / period);
		double val = Math.pow(temp, 2);
		if (Double.isNaN(val)) {
			return;
		}

		if (appendToList) {
			target.add(val);
		} else {
			target.setLatestValue(val);
		}
	}
}
