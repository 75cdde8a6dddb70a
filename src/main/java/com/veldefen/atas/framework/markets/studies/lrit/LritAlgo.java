/*
 * Fits a least-squares line to each window of period closes and returns the line's value at x = 0.
 * The private helper computes it from four sums. The five-argument method checks bounds and adds
 * or overwrites one value. The three-argument method rebuilds the whole output by moving the
 * window start from the highest down to 0.
 */
package com.veldefen.atas.framework.markets.studies.lrit;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * See {@link Lrit}
 */
public class LritAlgo extends IndicatorAlgo {

	public LritAlgo(String code) {
		super(code);
	}

	/**
	 * Gives x = 1 to the close at from+period-1 and x = period to the close at from. upsilon /
	 * sigma is the slope, and (b - slope * a) / period is the mean of y minus the slope times the
	 * mean of x. For example, closes 10, 12, 14 have slope 2 and give (36 - 2 * 6) / 3 = 8.
	 */
	private final double compute(Series sourceCloses, int period, int from) {

		final double sumI = (period + 1) * period * .5;
		double sumY = 0d;
		double sumIY = 0d;
		int index = 0;

		while (index < period) {
			int J = from + period - 1 - index;
			double itemY = sourceCloses.getValueUnchecked(J);
			sumY += itemY;
			sumIY += (index + 1) * itemY;
			index++;
		}

		final double a = sumI;
		final double b = sumY;
		final double c = sumIY;
		final double d = (period * 2 + 1) * (period + 1) * period / 6d;

		final double upsilon = c * period - a * b;
		final double sigma = d * period - a * a;

		final double value = b - upsilon / sigma * a;
		final double forecatSignal = value / period;
		return forecatSignal;
	}

	public final void compute(Series sourceCloses, int period, ModifiableSeries output, int from, boolean newDataPeriod) {

		// If the window runs past the end of the source, the call returns and leaves the output
		// unchanged.
		if (from + this.getRequiredPoints(period) > sourceCloses.getValueCount()) {
			return;
		}

		double forecastSignal = this.compute(sourceCloses, period, from);

		if (newDataPeriod) {
			output.add(forecastSignal);
		} else {
			output.setLatestValue(forecastSignal);
		}
	}

	public final void compute(Series sourceCloses, int period, ModifiableSeries output) {

		output.clear();

		// If there are fewer closes than the period, from is negative and the output stays empty
		// after being cleared.
		int from = sourceCloses.getValueCount() - period;

		if (from < 0) {
			return;
		}

		// The last value added uses from 0, the window that Lrit.updateData recomputes.
		while (from >= 0) {
			this.compute(sourceCloses, period, output, from, true);
			from--;
		}

	}

	public final int getRequiredPoints(int period) {
		return period;
	}

	public final int getSourceMinimumPoints(int period) {
		return period;
	}

}
