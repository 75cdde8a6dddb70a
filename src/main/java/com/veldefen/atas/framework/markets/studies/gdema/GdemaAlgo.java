/*
 * Computes GDEMA as 1.7 times an EMA of the closes minus 0.7 times an EMA of that EMA, using two
 * working series for the passes. The full overload clears everything and replays bars from the
 * oldest usable one down to index 0. The bar overload handles one bar and either appends or
 * overwrites the latest value.
 */
package com.veldefen.atas.framework.markets.studies.gdema;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.ema.EmaAlgo;

public class GdemaAlgo extends IndicatorAlgo {

	/**
	 * Weight v in the formula: with an EMA of 100 and an EMA(EMA) of 98, the result is 1.7*100 -
	 * 0.7*98 = 101.4.
	 */
	public static final double V_FACTOR = 0.7D;

	public GdemaAlgo(final String code) {
		super(code, new String[] { "EMA" });
	}

	public final void compute(final Series sourceCloses, final int period, final ModifiableSeries tempMaeFirst, final ModifiableSeries tempMaeSecond, final ModifiableSeries main, final int sourceBarIndex, final boolean newSlice) {
		// Skips bars without period closes at or behind them; with 30 closes and period 10, any
		// index above 20 returns here.
		if (sourceBarIndex + getRequiredPoints(period) > sourceCloses.getValueCount()) {
			return;
		}

		// Standard EMA smoothing factor; period 10 gives 2/11, about 0.18.
		final double multiplier = 2.0D / (1 + period);

		final EmaAlgo emaFirst = IndicatorAlgo.EMA;
		final EmaAlgo emaSecond = IndicatorAlgo.EMA;

		emaFirst.compute(sourceCloses, period, multiplier, tempMaeFirst, sourceBarIndex, newSlice);

		// The second pass only starts once the first EMA holds period values to smooth.
		if (tempMaeFirst.getValueCount() < period) {
			return;
		}

		emaSecond.compute(tempMaeFirst, period, multiplier, tempMaeSecond, 0, newSlice);

		// (1 + v) * EMA - v * EMA(EMA)
		final double mainValue = tempMaeFirst.getLatestValue() * (1 + GdemaAlgo.V_FACTOR) - tempMaeSecond.getLatestValue() * GdemaAlgo.V_FACTOR;

		// A NaN result leaves main unchanged, so main can hold fewer values than the working
		// series.
		if (Double.isNaN(mainValue)) {
			return;
		}

		if (newSlice) {
			main.add(mainValue);
		} else {
			main.setLatestValue(mainValue);
		}
	}

	public final void compute(final Series sourceCloses, final int period, final ModifiableSeries tempMaeFirst, final ModifiableSeries tempMaeSecond, final ModifiableSeries main) {
		main.clear();
		tempMaeFirst.clear();
		tempMaeSecond.clear();

		// With 30 closes and period 10 this is 20, so 21 bars are replayed, oldest first.
		final int firstBarIndex = sourceCloses.getValueCount() - getRequiredPoints(period);
		if (firstBarIndex < 0) {
			return;
		}

		for (int i = firstBarIndex; i >= 0; i--) {
			compute(sourceCloses, period, tempMaeFirst, tempMaeSecond, main, i, true);
		}
	}

	public final int getRequiredPoints(final int period) {
		return period;
	}

	public final int getSourceMinimumPoints(final int period) {
		// Enough closes for both passes to fill; period 10 needs 19.
		return period * 2 - 1;
	}
}
