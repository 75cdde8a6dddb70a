/*
 * Computes one value per bar as (close − MPR) / (ATR × √period), using the ATR and MPR algorithms
 * named to the superclass as dependencies. The seven-argument compute handles a single bar and
 * either appends or overwrites the latest value. The five-argument compute clears the output and
 * calls it for every valid start index, from the largest down to 0.
 */
package com.veldefen.atas.framework.markets.studies.cvi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class CviAlgo extends IndicatorAlgo {

	public CviAlgo(final String code) {
		super(code, new String[] { "ATR", "MPR" });
	}

	public final void compute(
			final Series highs,
			final Series lows,
			final Series closes,
			final int period,
			final ModifiableSeries main,
			final int fromBarIndex,
			final boolean add) {

		final int requiredPoints = getRequiredPoints(period);

		// Needs period + 1 points from fromBarIndex in the shortest of the three series. With 10
		// values each and period 3, index 6 is the last start that passes (6 + 4 = 10), and index
		// 7 returns without writing anything.
		if ((fromBarIndex + requiredPoints) > Math.min(Math.min(highs.getValueCount(), lows.getValueCount()), closes.getValueCount())) {
			return;
		}

		// ATR takes its series in closes, highs, lows order, unlike this method, and spans period
		// bars starting at fromBarIndex.
		final double atrValue = IndicatorAlgo.ATR.compute(closes, highs, lows, period, fromBarIndex) * Math.sqrt(period);

		// MPR is read at fromBarIndex + period, the far end of the window that ATR covers.
		final double mprValue = IndicatorAlgo.MPR.compute(highs, lows, (fromBarIndex + period));

		// A zero ATR gives an infinite or NaN double here rather than an exception.
		final double cviValue = (closes.getValueUnchecked(fromBarIndex) - mprValue) / atrValue;

		if (add) {
			main.add(cviValue);
		} else {
			main.setLatestValue(cviValue);
		}
	}

	public final void compute(
			final Series highs,
			final Series lows,
			final Series closes,
			final int period,
			final ModifiableSeries main) {

		main.clear();

		final int requiredPoints = getRequiredPoints(period);

		// With 10 values and period 3 this starts at 6, so the loop appends 7 values, index 6
		// first and index 0 last.
		int fromBarIndex = Math.min(Math.min(highs.getValueCount(), lows.getValueCount()), closes.getValueCount()) - requiredPoints;

		if (fromBarIndex < 0) {
			return;
		}

		while (fromBarIndex >= 0) {

			compute(highs, lows, closes, period, main, fromBarIndex, true);

			fromBarIndex--;

		}
	}

	public final int getRequiredPoints(final int period) {
		return (period + 1);
	}

	public final int getSourceMinimumPoints(final int period) {
		return (period + 1);
	}
}
