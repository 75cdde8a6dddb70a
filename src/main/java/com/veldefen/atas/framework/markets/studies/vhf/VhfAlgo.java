package com.veldefen.atas.framework.markets.studies.vhf;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class VhfAlgo extends IndicatorAlgo {

	public VhfAlgo(String code) {
		super(code);
	}

	// ratio of the high-low range to the sum of absolute close changes over the period
	private final double compute(Series sourceHighs, Series sourceLows, Series sourceCloses, int period, int point) {
		double denom;
		double vhf = denom = 0.0;
		// Sums period - 1 absolute close differences starting one bar back. For example, period 3
		// at point 0 gives |c1 - c2| + |c2 - c3|.
		for (int i = 1; i < period; ++i) {
			denom += Math.abs(sourceCloses.getValueUnchecked(point + i) - sourceCloses.getValueUnchecked(point + i + 1));
		}
		double lowest = this.computeMin(sourceLows, period, point);
		double highest = this.computeMax(sourceHighs, period, point);
		double range = Math.abs(highest - lowest);
		// A zero sum (period 1, or unchanged closes) gives 0 instead of dividing by zero.
		if (denom != 0.0) {
			vhf = range / denom;
		}
		return vhf;
	}

	public final void compute(Series sourceHighs, Series sourceLows, Series sourceCloses, int period, ModifiableSeries result, int point, boolean newValue) {
		// Highs, lows and closes all need at least period + 1 + point values. Otherwise nothing is
		// written.
		if (Math.min(Math.min(sourceHighs.getValueCount(), sourceLows.getValueCount()), sourceCloses.getValueCount()) < this.getRequiredPoints(period) + point) {
			return;
		}
		double val = this.compute(sourceHighs, sourceLows, sourceCloses, period, point);
		if (Double.isNaN(val)) {
			return;
		}
		if (newValue) {
			result.add(val);
		} else {
			result.setLatestValue(val);
		}
	}
	
	/**
	 * Walks from the oldest usable point down to 0. For example, 50 values with period 10 give
	 * offset 39, so 40 results are appended.
	 */
	public final void compute(Series sourceHighs, Series sourceLows, Series sourceCloses, int period, ModifiableSeries result) {
		result.clear();
		int offset = Math.min(Math.min(sourceHighs.getValueCount(), sourceLows.getValueCount()), sourceCloses.getValueCount()) - this.getRequiredPoints(period);
		if (offset < 0) {
			return;
		}
		int point = offset;
		while (point >= 0) {
			this.compute(sourceHighs, sourceLows, sourceCloses, period, result, point, true);
			--point;
		}
	}

	/**
	 * The required points equal the period plus one, so the guard and the rebuild offset both
	 * scale with it.
	 */
	public final int getRequiredPoints(int period) {
		return period + 1;
	}

	public final int getSourceMinimumPoints(int period) {
		return period;
	}

}
