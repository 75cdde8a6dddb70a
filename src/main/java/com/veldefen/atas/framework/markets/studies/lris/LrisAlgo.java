/*
 * Fits a least-squares line to each window of period closes and returns its slope. The
 * three-argument method clears the output and moves the window start from the highest value down
 * to 0, adding one slope per start. The five-argument method adds or overwrites a single value.
 */
package com.veldefen.atas.framework.markets.studies.lris;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * See {@link Lris}
 */
public class LrisAlgo extends IndicatorAlgo {

	public LrisAlgo(String code) {
		super(code);
	}

	/**
	 * Gives x = 1 to the close at from+period-1 and x = period to the close at from. For example,
	 * closes 10, 12, 14 at x = 1, 2, 3 give sumY 36, sumP 76 and temp 14, so the slope is (228 -
	 * 216) / (42 - 36) = 2.
	 */
	private final double compute(Series sourceCloses, int period, int from) {

		final double sumX = (period + 1) * period * .5;
		double sumY = 0d;
		double sumP = 0d;
		int numberOfPoints = 0;

		while (numberOfPoints < period) {
			int index = from + period - 1 - numberOfPoints;
			double value = sourceCloses.getValueUnchecked(index);
			sumY += value;
			sumP += (numberOfPoints + 1) * value;
			numberOfPoints++;
		}

		final double temp = (period * 2 + 1) * (period + 1) * period / 6d;
		final double slope = (period * sumP - sumX * sumY) / (temp * period - sumX * sumX);
		return slope;
	}

	public final void compute(Series sourceCloses, int period, ModifiableSeries output, int from, boolean newDataPeriod) {

		// If the window runs past the end of the source, the call returns and leaves the output
		// unchanged.
		if (from + this.getRequiredPoints(period) > sourceCloses.getValueCount()) {
			return;
		}

		double slope = this.compute(sourceCloses, period, from);

		if (newDataPeriod) {
			output.add(slope);
		} else {
			output.setLatestValue(slope);
		}
	}

	public final void compute(Series sourceCloses, int period, ModifiableSeries output) {

		output.clear();

		// With 5 closes and a period of 3, from takes the values 2, 1 and 0, so three values are
		// added. The last of them uses from 0, the same window that Lris.updateData passes.
		int from = sourceCloses.getValueCount() - period;

		if (from < 0) {
			return;
		}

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
