/*
 * Computes NEF from MPR values of highs and lows. Each point is an average of MPR over period
 * bars, weighting each bar by its momentum: the absolute MPR change against the bar five further
 * along, times 100. Reaching that far is why period + 5 points are required.
 */
package com.veldefen.atas.framework.markets.studies.nef;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * Normalized Efficiency Fractal
 */
public class NefAlgo extends IndicatorAlgo {

	public NefAlgo(String code) {
		super(code, new String[] { "MPR" });
	}

	// Momentum-weighted average of MPR over the period
	private final double compute(Series highs, Series lows, int period, int from) {
		double top = 0d;
		double bottom = 0d;

		for (int x = 0; x < period; ++x) {
			// For period 15 and from 0, this reads MPR at indices 0 to 19.
			final double m = computeNefMomentum(highs, lows, from + x);
			top += MPR.compute(highs, lows, from + x) * m;
			bottom += m;
		}
		// If every momentum is 0 this is 0 / 0, which gives NaN, and the caller stores that NaN as
		// is.
		return top / bottom;
	}

	public static final Double computeNefMomentum(Series highs, Series lows, int from) {
		final double l = MPR.compute(highs, lows, from);
		final double r = MPR.compute(highs, lows, from + 5);
		return Math.abs((l - r) * 100.0);
	}

	public final void compute(Series highs, Series lows, int period, ModifiableSeries ret, int from, boolean isNewBar) {
		if (from + getSourceMinimumPoints(period) > Math.min(highs.getValueCount(), lows.getValueCount())) {
			return;
		}
		double value = compute(highs, lows, period, from);
		if (isNewBar) {
			ret.add(value);
		} else {
			ret.setLatestValue(value);
		}
	}

	public final void compute(Series highs, Series lows, int period, ModifiableSeries ret) {
		ret.clear();
		// Example: 30 values and period 15 give begin 10, so indices 10 down to 0 yield 11 values.
		int begin = Math.min(highs.getValueCount(), lows.getValueCount()) - getSourceMinimumPoints(period);
		if (begin < 0) {
			return;
		}

		for (int i = begin; i >= 0; i--) {
			compute(highs, lows, period, ret, i, true);
		}
	}

	public final int getRequiredPoints(int period) {
		return period + 5;
	}

	public final int getSourceMinimumPoints(int period) {
		return period + 5;
	}

}
