/*
 * Computes NATR as ATR expressed as a percentage of the close at the same index. The full compute
 * clears the output and walks from the oldest computable index down to 0, appending each value, so
 * index 0 is computed last. The incremental compute evaluates one index and either appends or
 * replaces the latest value.
 */
package com.veldefen.atas.framework.markets.studies.natr;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * Normalized Average True range
 */
public class NatrAlgo extends IndicatorAlgo {

	public NatrAlgo(String code) {
		super(code, new String[] { "ATR" });
	}

	private final double compute(Series highs, Series lows, Series closes, int period, int from) {
		double ret = ATR.compute(closes, highs, lows, period, from);
		if (Double.isNaN(ret)) {
			return Double.NaN;
		}
		// Example: an ATR of 2.5 over a close of 50 gives 2.5 / 50 * 100 = 5.
		ret = ret / closes.getValueUnchecked(from) * 100;
		return ret;
	}

	public final void compute(Series highs, Series lows, Series closes, int period, ModifiableSeries ret, int from, boolean isNewBar) {
		// Returns without writing when any of the three series has fewer than period + from
		// values.
		if (getRequiredPoints(period) + from > Math.min(Math.min(closes.getValueCount(), highs.getValueCount()), lows.getValueCount())) {
			return;
		}
		double value = compute(highs, lows, closes, period, from);
		if (Double.isNaN(value)) {
			return;
		}
		if (isNewBar) {
			ret.add(value);
		} else {
			ret.setLatestValue(value);
		}

	}

	public final void compute(Series highs, Series lows, Series closes, int period, ModifiableSeries ret) {
		ret.clear();
		// Example: 20 values and period 15 give begin 5, so indices 5 down to 0 produce six
		// values.
		int begin = Math.min(Math.min(closes.getValueCount(), highs.getValueCount()), lows.getValueCount()) - period;
		if (begin < 0) {
			return;
		}

		for (int i = begin; i >= 0; i--) {
			compute(highs, lows, closes, period, ret, i, true);
		}
	}

	public final int getRequiredPoints(int period) {
		return period;
	}

	public final int getSourceMinimumPoints(int period) {
		return period;
	}

}
