/*
 * Computes an ALMA, where each value is a weighted average of windowSize closes whose Gaussian
 * weights peak at position floor(offset*(windowSize-1)) with a width of windowSize/sigma. The full
 * overload clears output and appends one value per shift, from the highest shift down to shift 0.
 * The incremental overload computes only the given shift and either appends or replaces the latest
 * value.
 */
package com.veldefen.atas.framework.markets.studies.alma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class AlmaAlgo extends IndicatorAlgo {
	
	public AlmaAlgo(final String code) {
		super(code);
	}

	private final double compute(final Series source, final int sigma, final double offset, final int windowSize, final ModifiableSeries output, final int shift) {
		double ret = 0.0;
		double weightSum = 0;
		double mamaval = 0;
		for (int i = 0; i < windowSize; i++) {
		   double w = computeDoublesSeries(sigma, offset, windowSize, i);
		   // Weight i applies to close shift+windowSize-1-i, so i of 0 is the oldest close in the
		   // window.
		   mamaval += source.getValueUnchecked(shift + windowSize - 1 - i) * w;
		   weightSum += w;
		} 
		if (weightSum != 0)
			ret = 1.0 * mamaval * 1.0 / weightSum ;

		return ret;
	}

	private final double computeDoublesSeries(final int sigma, final double offset, final int windowSize, final int index) {
		// With windowSize 9, offset 0.85 and sigma 6, m = floor(6.8) = 6 and s = 1.5, so the peak
		// weight falls on close shift+2.
		double m = Math.floor(offset * (windowSize - 1));
		double s = windowSize * 1.0 / sigma;
		double dss = ((index-m)*(index-m)) / (2*s*s);
		return Math.exp(-dss);
	}

	public final void compute(final Series source, final int sigma, final double offset, final int windowSize, final ModifiableSeries output, final int shift, final boolean isNewValue) {
		final int minimumPoints = getSourceMinimumPoints(sigma, offset, windowSize) + shift;
		if (minimumPoints > source.getValueCount()) {
			return;
		}

		if (isNewValue) {
			output.add(compute(source, sigma, offset, windowSize, output, shift));
		} else {
			output.setLatestValue(compute(source, sigma, offset, windowSize, output, shift));
		}
	}

	public final void compute(final Series source, final int sigma, final double offset, final int windowSize, final ModifiableSeries output) {
		output.clear();

		// For 20 closes and a window of 9, shift is 11, which gives 12 values running from shift
		// 11 down to shift 0, the newest.
		int shift = source.getValueCount() - getRequiredPoints(sigma, offset, windowSize);

		// If minimum points are not met, do nothing.
		if (shift < 0) return;

		for (int i = shift; i >= 0; --i) {
			output.add(compute(source, sigma, offset, windowSize, output, i));
		}
	}

	public final int getRequiredPoints(final int sigma, final double offset, final int windowSize) {
		return windowSize;
	}

	public final int getSourceMinimumPoints(final int sigma, final double offset, final int windowSize) {
		return windowSize;
	}
}
