/*
 * Computes Elder Ray bear and bull values: for each bar, the low and the high minus an EMA of
 * closes. The full pass clears the outputs and walks from the oldest usable index down to 0,
 * appending bar by bar. The single-bar pass either appends or overwrites the latest values.
 */
package com.veldefen.atas.framework.markets.studies.elderray;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class ElderRayAlgo  extends IndicatorAlgo {

	public ElderRayAlgo(String code) {
		super(code, new String[]{"EMA"});
	}

	public final int getRequiredPoints(int period) {
		return period;
	}

	public final int getSourceMinimumPoints(int period) {
		return period;
	}

	public final void compute(Series highs, Series lows, Series closes, int period, ModifiableSeries tempMae, ModifiableSeries bear, ModifiableSeries bull) {
		bear.clear();
		bull.clear();
		tempMae.clear();
		
		// Example: 50 bars with period 13 give 37, so idx runs from 37 to 0, which is 38 bars;
		// shorter input gives a negative count and leaves all series empty.
		int iterationPoints = Math.min(Math.min(
				highs.getValueCount(),
				lows.getValueCount()),
				closes.getValueCount()) - getRequiredPoints(period);
		if (iterationPoints < 0) {
			return;
		}

		for (int idx = iterationPoints; idx >= 0; --idx) {
			compute(highs, lows, closes, period, tempMae, bear, bull, idx, true);
		}
	}

	public final void compute(Series highs, Series lows, Series closes, int period, ModifiableSeries tempMae, ModifiableSeries bear, ModifiableSeries bull, int idx, boolean isCompleteBar) {
		if (getRequiredPoints(period) + idx > Math.min(Math.min(highs.getValueCount(), lows.getValueCount()), closes.getValueCount())) {
			return;
		}

		IndicatorAlgo.EMA.compute(
				closes,
				period,
				2d/(1d + period),
				tempMae,
				idx,
				isCompleteBar);

		// Example: high 105, low 98 and EMA 100 give bear -2 and bull 5.
		final double dBear = lows.getValueUnchecked(idx) - tempMae.getLatestValue();
		final double dBull = highs.getValueUnchecked(idx) - tempMae.getLatestValue();

		if (isCompleteBar) {
			bear.add(dBear);
			bull.add(dBull);
		}
		else {
			bear.setLatestValue(dBear);
			bull.setLatestValue(dBull);
		}

	}
}
