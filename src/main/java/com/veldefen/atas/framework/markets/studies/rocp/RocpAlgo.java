/*
 * Computes the percent change of each close against the close period bars deeper in the series,
 * either for one bar or for the whole series.
 */
package com.veldefen.atas.framework.markets.studies.rocp;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class RocpAlgo extends IndicatorAlgo {

	public RocpAlgo(String code) {
		super(code);
	}

	public static final double compute(Series closes, int period, int bar){
		// Example: closes of 110 at bar and 100 at bar+period give (110-100)/100*100 = 10.0. A
		// zero base close gives NaN for 0/0, which the caller skips.
		return (closes.getValueUnchecked(bar)-closes.getValueUnchecked(bar+period))/closes.getValueUnchecked(bar+period)*100.0;
	}

	public final void compute(Series closes, int period, ModifiableSeries result, int bar, final boolean createNewValues){
		// Indexes bar through bar+period must all exist; otherwise nothing is written.
		if (bar+getRequiredPoints(period) > closes.getValueCount()) return;

		double price = compute(closes, period, bar);
		if (Double.isNaN(price)){
			return;
		}

		if (createNewValues)
			result.add(price);
		else
			result.setLatestValue(price);
	}

	public final void compute(Series closes, int period, ModifiableSeries result) {
		result.clear();
		int maxStart = closes.getValueCount() - getRequiredPoints(period);
		if (maxStart < 0) return;
		// Appends from the deepest start down to 0. With 15 closes and period 10, maxStart is 4,
		// so five values result.
		for (int i = maxStart; i >= 0; i--) {
			compute(closes, period, result, i, true);
		}
	}

	public final int getRequiredPoints(int period) {
		return 1+period;
	}

	public final int getSourceMinimumPoints(int period) {
		return 1+period;
	}

}
