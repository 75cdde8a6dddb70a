package com.veldefen.atas.framework.markets.studies.sma;

import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.MvgAlgo;

/**
 * Simple moving average: the plain mean of period values.
 */
public class SmaAlgo extends MvgAlgo {

	public SmaAlgo(final String code) {
		super(code);
	}

	/**
	 * Mean of the period values from index to index+period-1, counted back from the newest. It
	 * returns NaN when the series holds fewer than period+index values. For 1, 2, 3 and period 3
	 * the result is 2.
	 */
	public final double compute(final Series source, final int period, final int index) {
		if (source.getValueCount() < period + index) {
			return Double.NaN;
		}
		double sum = 0;
		for (int i = 0; i < period; i++) {
			sum += source.getValueUnchecked(index + i);
		}
		return sum / period;
	}

	@Override
	public final void compute(final Series source, final int period,
			final ModifiableSeries output, final int index, final boolean append) {
		if (getRequiredPoints(period) + index > source.getValueCount()) {
			return;
		}
		if (append) {
			output.add(compute(source, period, index));
		} else {
			output.setLatestValue(compute(source, period, index));
		}
	}

	@Override
	public final void compute(final Series source, final int period, final ModifiableSeries output) {
		output.clear();
		for (int i = source.getValueCount() - getRequiredPoints(period); i >= 0; i--) {
			output.add(compute(source, period, i));
		}
	}

	@Override
	public final int getRequiredPoints(final int period) {
		return period;
	}

	@Override
	public final int getSourceMinimumPoints(final int period) {
		return period;
	}
}
