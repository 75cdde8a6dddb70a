/*
 * Computes, for each index, the simple moving average of the close series minus the mean of that
 * same average taken at the next secondPeriod indices. The whole-series overload walks indices
 * from high to 0 and appends. The single-index overload appends or overwrites the latest value,
 * and it skips points that have too few values or a NaN result.
 */
package com.veldefen.atas.framework.markets.studies.osma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.sma.SmaAlgo;

public class OsmaAlgo extends IndicatorAlgo {
	
	public OsmaAlgo(String code) {
		super(code, new String[]{"SMA"});
	}

	// Current SMA minus the average of the SMA values at the secondPeriod preceding points.
	private final double compute(Series series, 
			int firstPeriod, int secondPeriod, int index) {
		double result = 0d;
		SmaAlgo sma = IndicatorAlgo.SMA;
		for (int i = 0; i < secondPeriod; i++) {
			result += sma.compute(series, firstPeriod, index + i + 1);
		}
		// One NaN among the secondPeriod summed SMA values makes the whole sum NaN, so NaN is
		// returned at once.
		if (Double.isNaN(result)) {
			return Double.NaN;
		} else {
			return sma.compute(series, firstPeriod, index)
					- result / (double) secondPeriod;
		}
	}
	
	// trueOrFalseToAddOrSet: true appends the value, false replaces the latest one.
	public final void compute(Series series, 
			int firstPeriod, int secondPeriod,
			ModifiableSeries result, int index, boolean trueOrFalseToAddOrSet) {
		// With 50 values and periods 12 and 26, only indices up to 12 pass this check, since 12 +
		// 12 + 26 = 50.
		if (series.getValueCount()
				< index + firstPeriod + secondPeriod) {
			return;
		}
		double v = compute(series, firstPeriod, secondPeriod, index);
		if (Double.isNaN(v)) {
			return;
		}
		if (trueOrFalseToAddOrSet) {
			result.add(v);
		} else {
			result.setLatestValue(v);
		}
	}
	
	public final void compute(Series series, 
			int firstPeriod, int secondPeriod,
			ModifiableSeries result) {
		result.clear();
		// The start index uses only the larger period. With 50 values and periods 12 and 26, the
		// loop starts at 24, the per-index check skips 24 down to 13, and indices 12 to 0 are
		// appended.
		int index = series.getValueCount()
				- Math.max(firstPeriod, secondPeriod);
		if (index < 0) {
			return;
		}
		for (; index >= 0; index--) {
			compute(series, firstPeriod, secondPeriod, result, index, true);
		}
	}

}
