/*
 * Computes an adaptive moving average whose smoothing constant slides between a slow and a fast
 * EMA coefficient according to an efficiency ratio. Index 0 is the newest close and higher indices
 * are older. The full compute clears the output and calls the per-index compute from the oldest
 * close to the newest in append mode, so each point uses the output written just before it as its
 * base.
 */
package com.veldefen.atas.framework.markets.studies.kama;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class KamaAlgo extends IndicatorAlgo {

	public KamaAlgo(String studyCode) {
		super(studyCode);
	}

	private double compute(final Series srcValues, 
			final int fast,
			final int slow,
			final int period,
			final double prevMain,
			final int startIndex) {
		// A NaN previous output seeds the average with the current close.
		if (Double.isNaN(prevMain)) {
			return srcValues.getValue(startIndex);
		}
		double fastEMASmoothingCoefficient = (2 / ((double) fast + 1));
		double slowEMASmoothingCoefficient = (2 / ((double) slow + 1));
		double sum = 0;
		// Adds the period absolute differences between neighbouring closes from startIndex back to
		// startIndex + period, which is the total path travelled.
		for (int j = 0; j < period; j++) {
			sum += Math.abs(srcValues.getValue(startIndex + j) - srcValues.getValue(startIndex + j + 1));
		}
		// net change over the period divided by the total absolute movement
		double efficiencyRatio = sum == 0 ? 1 : Math.abs(srcValues.getValue(startIndex) - srcValues.getValue(startIndex + period)) / sum;
		// The constant is (ER*(fastSC-slowSC)+slowSC)^2; with fast 2 and slow 30, ER 0.5 gives
		// (0.5*0.6022+0.0645)^2 ≈ 0.1337, so the output moves about 13% of the way toward the
		// close.
		return prevMain + Math.pow(efficiencyRatio * (fastEMASmoothingCoefficient - slowEMASmoothingCoefficient) + 
				slowEMASmoothingCoefficient, 2) * (srcValues.getValue(startIndex) - prevMain);
	}
	
	public final void compute(
			final Series srcValues, 
			final int fast,
			final int slow,
			final int period,
			final ModifiableSeries main, 
			final int index,
			final boolean append) {
		// Needs period + 1 closes from index backwards; with period 10 and 50 closes, indices
		// 0..39 compute and older ones are skipped.
		if (index + this.getRequiredPoints(fast, slow, period) > srcValues.getValueCount()) {
			return;
		}
		double prevMain = Double.NaN;
		// When appending, the latest value of main is the previous bar's result; when updating in
		// place, getValue(1) skips the value about to be replaced.
		prevMain = Double.isNaN(prevMain) ? 
				(append ? main.getLatestValue() : main.getValue(1)) : 
					prevMain;
		double mainVal = this.compute(srcValues, fast, slow, period, prevMain, index);
		// A NaN result leaves main untouched.
		if (Double.isNaN(mainVal)) {
			return;
		} else {
			if (append) {
				main.add(mainVal);
			} else {
				main.setLatestValue(mainVal);
			}
		}
	}
	
	public final void compute(
			final Series srcValues, 
			final int fast,
			final int slow,
			final int period,
			final ModifiableSeries main) {
		// Clearing first lets the appends rebuild main in chronological order.
		main.clear();
		int i = srcValues.getValueCount() - 1;
		if (i < 0) {
			return;
		}
		// Walking i down from the oldest index makes each step's getLatestValue the result for the
		// bar just before it.
		while (i >= 0) {
			this.compute(srcValues, fast, slow, period, main, i--, true);
		}
	}

	/**
	 * Only period matters: period + 1 closes give period differences; fast and slow are ignored.
	 */
	public final int getRequiredPoints(final int fast, final int slow, final int period) {
		return period + 1;
	}
	
	public final int getSourceMinimumPoints(final int fast, final int slow, final int period) {
		return period + 1;
	}

}
