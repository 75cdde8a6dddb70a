/*
 * Computes a double exponential moving average: an EMA of the closes, an EMA of that EMA, and 2 ×
 * first − second from their latest values. The per-bar compute updates both scratch series and the
 * output, appending or overwriting. The full compute clears all three and runs the per-bar compute
 * from the largest valid start index down to 0.
 */
package com.veldefen.atas.framework.markets.studies.dema;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.ema.EmaAlgo;

public class DemaAlgo extends IndicatorAlgo {

	public final static double SF = 0.2D;

	public DemaAlgo(final String code) {
		super(code, new String[] { "EMA" });
	}

	public final void compute(
			final Series closes,
			final int period,
			final ModifiableSeries tempMaeFirst,
			final ModifiableSeries tempMaeSecond,
			final ModifiableSeries main,
			final int fromBarIndex,
			final boolean add) {

		final int requiredPoints = getRequiredPoints(period);

		// Needs period closes from fromBarIndex; with 30 closes and period 20, 10 is the largest
		// start that passes.
		if ((fromBarIndex + requiredPoints) > closes.getValueCount()) {
			return;
		}

		final EmaAlgo maeIndicator = IndicatorAlgo.EMA;

		// creating DEMA
		final double emaSF = 2d / (period + 1d);

		maeIndicator.compute(closes, period, emaSF, tempMaeFirst, fromBarIndex, add);

		// Nothing reaches main until the first EMA holds enough values to feed the second pass.
		// Early bars therefore add nothing to main, and main ends up shorter than tempMaeFirst.
		if (tempMaeFirst.getValueCount() < maeIndicator.getSourceMinimumPoints(period)) {
			return;
		}

		// second EMA, computed over the first one
		maeIndicator.compute(tempMaeFirst, period, emaSF, tempMaeSecond, 0, add);

		// Both terms are the latest values just written by the two EMA passes above, so they refer
		// to the same step.
		final double dema = 2 * tempMaeFirst.getLatestValue() - tempMaeSecond.getLatestValue();

		if (add) {
			main.add(dema);
		} else {
			main.setLatestValue(dema);
		}
	}

	public final void compute(
			final Series closes,
			final int period,
			final ModifiableSeries tempMaeFirst,
			final ModifiableSeries tempMaeSecond,
			final ModifiableSeries main) {

		main.clear();
		tempMaeFirst.clear();
		tempMaeSecond.clear();

		final int requiredPoints = getRequiredPoints(period);

		// With 30 closes and period 20 this starts at 10, giving 11 passes.
		int fromBarIndex = closes.getValueCount() - requiredPoints;

		if (fromBarIndex < 0) {
			return;
		}

		while (fromBarIndex >= 0) {
			compute(closes, period, tempMaeFirst, tempMaeSecond, main, fromBarIndex, true);
			fromBarIndex--;
		}
	}

	public final int getRequiredPoints(final int period) {
		return period;
	}

	public final int getSourceMinimumPoints(final int period) {
		// Returns 2n − 1, e.g. 39 for period 20, which DemaSettings reports as its minimum source
		// size.
		return (period * 2 - 1);
	}

}
