/*
 * Computes a linearly weighted moving average over a close series indexed newest-first. A private
 * helper averages one window. The public overloads either handle one bar by appending or
 * overwriting, or clear the output and replay every bar from oldest to newest.
 */
package com.veldefen.atas.framework.markets.studies.lwma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class LwmaAlgo extends IndicatorAlgo {

	public LwmaAlgo(final String code) {
		super(code);
	}

	public final int getSourceMinimumPoints(final int period) {
		return period;
	}
	public int getRequiredPoints(final int period) {
		return period;
	}
	
	private final double compute(final Series sourceCloses, final int period, final int baseIndex) {
	
		double weightAccu = 0d;
		double vAccu = 0d;
		int w = 1;
		// Weights grow toward the newest bar: the oldest close in the window gets 1 and index
		// baseIndex gets period. For period 3 and closes 10, 20, 30 from index 0: (30 times 1 + 20
		// times 2 + 10 times 3) / 6, about 16.67.
		for (int i = period - 1; i >= 0; i--) {
			final double v = sourceCloses.getValueUnchecked(baseIndex + i);
			vAccu = vAccu + (v * w);
			weightAccu = weightAccu + w;
			w++;
		}
		final double lwma = vAccu / weightAccu;
		return lwma;
	}
	
	public final void compute(final Series sourceCloses, final int period, final ModifiableSeries main, final int baseIndex, final boolean add) {
		
		final int rp = this.getRequiredPoints(period);
		final int bi = baseIndex;
		// Needs period closes from baseIndex backward; with fewer, nothing is written.
		if (rp + bi > sourceCloses.getValueCount()) return;
		
		final double lwma = this.compute(sourceCloses, period, baseIndex);
		// Also catches period 0, where the empty loop leaves 0 / 0.
		if (Double.isNaN(lwma)) return;
		
		if (add) {
			main.add(lwma);
		} else {
			main.setLatestValue(lwma);
		}
		
		
	}
	
	public final void compute(final Series sourceCloses, final int period, final ModifiableSeries main) {
		
		main.clear();

		final int size = sourceCloses.getValueCount();

		// The period - 1 oldest bars are skipped, so main ends with size - period + 1 values, and
		// its index 0 matches the newest close.
		for (int i = size - 1; i >= 0; i--) {
			this.compute(sourceCloses, period, main, i, true);
		}
		
	}
	
}
