/*
 * Computes the MOST trailing line from a moving average that a MovAlgoWrapper produces over closes
 * and volumes. The single-index compute first advances the wrapper. It then moves main toward the
 * wrapper's current value by a fixed percentage, with a ratchet whose direction depends on whether
 * the previous main lay below the previous average. The full compute clears all state and replays
 * every index from the oldest down to 0.
 */
package com.veldefen.atas.framework.markets.studies.most;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.most.methodwrapper.MovAlgoWrapper;

public class MostAlgo extends IndicatorAlgo {

	public final void compute(final Series closes, final Series volumes, final MovAlgoWrapper movAlgoWrapper, final ModifiableSeries main, final ModifiableSeries mov, final int period, final double percentage, final int index, final boolean newValue) {
		movAlgoWrapper.compute(period, index, newValue, closes, volumes);
		// The wrapper has already been advanced, so its series fills even at indexes where MOST
		// writes nothing; the count used is the shorter of closes and volumes.
		if (index + this.getSourceMinimumPoints(period, movAlgoWrapper) > Math.min(closes.getValueCount(), volumes.getValueCount())) {
			return;
		}

		final boolean uptrend;
		// For a new bar the latest main is still the previous bar's value; when replacing, the
		// latest is the one being recomputed, so the previous one is at 1. NaN is taken as 0.
		double main_prev = newValue ? main.getLatestValue() : main.getValueUnchecked(1);
		if (Double.isNaN(main_prev)) {
			main_prev = 0d;
		}
		final double mov_new = movAlgoWrapper.getOutputSeries().getCurrentValue();
		double mov_prev = movAlgoWrapper.getOutputSeries().getValue(1);
		if (Double.isNaN(mov_prev)) {
			mov_prev = 0d;
		}

		double main_new;
		final double line;

		uptrend = main_prev < mov_prev ? true : false;
		// Example with percentage 2, main_prev 98 and mov_prev 100: uptrend, and line is 100;
		// mov_new 101 gives 98.98, mov_new 99 keeps 98, and mov_new 97 gives 98.94.
		line = uptrend ? main_prev * 100d / (100d - percentage) : main_prev * 100d / (100d + percentage);
		if (uptrend) {
			if (mov_new > line) {
				main_new = mov_new * (100d - percentage) / 100d;
			} else {
				if (mov_new < main_prev) {
					main_new = mov_new * (100d + percentage) / 100d;
				} else {
					main_new = main_prev;
				}
			}
		} else {
			if (mov_new < line) {
				main_new = mov_new * (100d + percentage) / 100d;
			} else {
				if (mov_new > main_prev) {
					main_new = mov_new * (100d - percentage) / 100d;
				} else {
					main_new = main_prev;
				}
			}
		}

		if (newValue) {
			main.add(main_new);
			mov.add(movAlgoWrapper.getOutputSeries().getCurrentValue());
		} else {
			main.setLatestValue(main_new);
			mov.setLatestValue(movAlgoWrapper.getOutputSeries().getCurrentValue());
		}
	}

	public final void compute(final Series closes, final Series volumes, final MovAlgoWrapper movAlgoWrapper, final ModifiableSeries main, final ModifiableSeries mov, final int period, final double percentage) {
		main.clear();
		mov.clear();
		movAlgoWrapper.clearData();
		// The loop starts from the smaller of period and the wrapper's own need, so the wrapper
		// sees earlier bars; at indexes where the guard with the larger source minimum fails, the
		// wrapper is fed but main and mov are not written.
		int index = closes.getValueCount() - this.getRequiredPoints(period, movAlgoWrapper);
		if (index < 0) {
			return;
		}

		for (; index >= 0; --index) {
			compute(closes, volumes, movAlgoWrapper, main, mov, period, percentage, index, true);
		}
	}

	public MostAlgo(final String code) {
		super(code, new String[] { "EMA", "SMA", "WMA", "WSMA", "TSF", "VMA", "TMA", "ZLEMA", "EVWMA" });
	}

	public final int getRequiredPoints(final int period, final MovAlgoWrapper movAlgoWrapper) {
		return Math.min(period, movAlgoWrapper.getRequiredPoints(period));
	}

	public final int getSourceMinimumPoints(final int period, final MovAlgoWrapper movAlgoWrapper) {
		return Math.max(period, movAlgoWrapper.getSourceMinimumPoints(period));
	}
}
