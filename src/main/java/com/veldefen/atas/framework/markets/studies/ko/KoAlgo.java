/*
 * Chains two computations. VF is given the highs, lows, closes and volumes together with five
 * working series ending in tempVf, and MACD then runs over tempVf with the fast, slow and signal
 * periods, filling kosc, signal and histogram. The nineteen-argument compute does one such step.
 * The seventeen-argument compute clears every series and replays the steps from the oldest offset
 * down to offset 0.
 */
package com.veldefen.atas.framework.markets.studies.ko;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class KoAlgo extends IndicatorAlgo {
	public KoAlgo(String code) {
		// Passes the codes of the two algorithms this one calls.
		super(code, new String[] { "VF", "MACD" });
	}
	/**
	 * With the defaults 34, 55 and 13 this gives 55 + 13 - 1 = 67.
	 */
	public final int getSourceMinimumPoints(int fastPeriod, int slowPeriod, int signalPeriod) {
		return Math.max(fastPeriod, slowPeriod) + signalPeriod - 1;
	}
	/**
	 * Returns the shorter of the fast and slow periods, for example 34 with the defaults.
	 */
	public final int getRequiredPoints(int fastPeriod, int slowPeriod, int signalPeriod) {
		return Math.min(fastPeriod, slowPeriod);
	}

	public final void compute(Series highs, Series lows, Series closes, Series volumes, int fastPeriod, int slowPeriod,
			int signalPeriod, ModifiableSeries tempHL3, ModifiableSeries tempDm, ModifiableSeries tempCurrentTrend,
			ModifiableSeries tempCm, ModifiableSeries tempVf, ModifiableSeries tempMaeSlow, ModifiableSeries tempMaeFast, 
			ModifiableSeries kosc, ModifiableSeries signal, ModifiableSeries histogram, int offset, boolean isNewBar) {
		
		IndicatorAlgo.VF.compute(highs, lows, closes, volumes, tempHL3, tempDm, tempCurrentTrend, tempCm, tempVf, offset, isNewBar);
		// the volume force series grows with each step, so the MACD always reads its latest value
		IndicatorAlgo.MACD.compute(tempVf, fastPeriod, slowPeriod, signalPeriod, tempMaeSlow, tempMaeFast, kosc, signal, histogram, 0, isNewBar);
	}

	public final void compute(Series highs, Series lows, Series closes, Series volumes, int fastPeriod, int slowPeriod,
			int signalPeriod, ModifiableSeries tempHL3, ModifiableSeries tempDm, ModifiableSeries tempCurrentTrend,
			ModifiableSeries tempCm, ModifiableSeries tempVf, ModifiableSeries tempMaeSlow, ModifiableSeries tempMaeFast, 
			ModifiableSeries kosc, ModifiableSeries signal, ModifiableSeries histogram) {
		// All ten series are cleared, working series included, so the replay starts from an empty
		// state.
		histogram.clear();
		signal.clear();
		kosc.clear();
		tempMaeFast.clear();
		tempMaeSlow.clear();
		tempVf.clear();
		tempCm.clear();
		tempCurrentTrend.clear();
		tempDm.clear();
		tempHL3.clear();

		// Only closes and volumes bound the replay: 5 closes and 5 volumes give offsets 4 down to
		// 0, which is five appended steps.
		int calculationOffset = Math.min(closes.getValueCount(), volumes.getValueCount()) - 1;
		if (calculationOffset < 0) {
			return;
		}
		while (calculationOffset >= 0) {
			compute(highs, lows, closes, volumes, fastPeriod, slowPeriod, signalPeriod, tempHL3, tempDm, tempCurrentTrend,
					tempCm, tempVf, tempMaeSlow, tempMaeFast, kosc, signal, histogram, calculationOffset, true);
			calculationOffset--;
		}
	}
}
