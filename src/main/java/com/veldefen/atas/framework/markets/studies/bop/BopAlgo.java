/*
 * Computes balance of power per bar as (close - open) / (high - low), giving 0 when high equals
 * low so a flat bar never divides by zero. The full overload clears the result and fills it for
 * every offset that all four inputs share, while the incremental overload computes only the offset
 * it is given.
 */
package com.veldefen.atas.framework.markets.studies.bop;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class BopAlgo extends IndicatorAlgo {

	public BopAlgo(String code) {
		super(code);
	}

	/*
	 * Public Methods
	 */
	public final int getRequiredPoints() {
		return 1;
	}
	
	public final int getSourceMinimumPoints() {
		return 1;
	}
	
	private final double compute(
			Series opens, Series highs, Series lows, Series closes, int offset) {
		final double distance = highs.getValueUnchecked(offset)
				- lows.getValueUnchecked(offset);
		// Example: open 10, high 14, low 8, close 13 gives (13 - 10) / (14 - 8) = 0.5.
		final double bop = distance != 0 ? 
				(closes.getValueUnchecked(offset) - opens.getValueUnchecked(offset)) / distance : 0.0;
		return bop;
	}

	public final void compute(Series opens, Series highs, Series lows,
			Series closes, ModifiableSeries resultSeries,
			int startIndex, boolean newValues) {
		// Returns without writing unless every input holds at least startIndex + 1 values, so an
		// empty source leaves the result untouched.
		if (getRequiredPoints() + startIndex > Math.min(
				Math.min(highs.getValueCount(), lows.getValueCount()),
				Math.min(opens.getValueCount(), closes.getValueCount()))) {
			return;
		}
		if (newValues) {
			resultSeries.add(compute(opens, highs, lows, closes, startIndex));
		} else {
			resultSeries.setLatestValue(
					compute(opens, highs, lows, closes, startIndex));
		}
	}
	
	/*
	 * Public Methods
	 */
	
	public final void compute(Series opens, Series highs, Series lows,
			Series closes, ModifiableSeries resultSeries) {
		resultSeries.clear();
		final int numberOfPoints = Math.min(
				Math.min(highs.getValueCount(), lows.getValueCount()),
				Math.min(opens.getValueCount(), closes.getValueCount()));
		// Offsets run from the highest down to 0, so offset 0 is added last; with 3 shared points
		// the adds are offsets 2, 1, 0, and with none startIndex is -1 and the cleared result
		// stays empty.
		int startIndex = numberOfPoints - getRequiredPoints();
		if (startIndex < 0) {
			return;
		}
		while (startIndex >= 0) {
			resultSeries.add(
					compute(opens, highs, lows, closes, startIndex));
			startIndex = startIndex - 1;
		}
	}
	
}
