/*
 * Computes Bollinger %b, the position of a close between the lower and upper bands, on top of the
 * BB algorithm, which writes the middle, upper and lower scratch series. Source index 0 is the
 * newest close. The single-point compute works on the window that starts at sourceStartIndex, and
 * the full compute walks that index from the oldest complete window down to 0.
 */
package com.veldefen.atas.framework.markets.studies.bbpb;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class BbpbAlgo extends IndicatorAlgo {

	public BbpbAlgo(String code) {
		//Bollinger Bands Percent B = (Last price for the day - lower Bollinger band)/(upper Bollinger band - lower Bollinger band)
		//Calculating the Indicator (%b)
		//(%b) = (Last Price - Lowerband)/(Upperband - Lowerband)
		super(code, new String[] {"BB"});
	}


	public final void compute(
			Series source,
			int period, double smoothing,
			ModifiableSeries tempMiddle, ModifiableSeries tempUp, ModifiableSeries tempDown,
			ModifiableSeries target,
			int sourceStartIndex, boolean newValue) {


		// Skips the point when fewer than period closes exist from sourceStartIndex onward,
		// leaving every series untouched.
		if (getRequiredPoints(period, smoothing) + sourceStartIndex > source.getValueCount()) {
			return;
		}

		// BB.compute gets the same newValue flag, so the bands and the %b value are appended or
		// overwritten together.
		BB.compute(source,
				period, smoothing,
				tempMiddle, tempUp, tempDown,
				sourceStartIndex, newValue);

		final double up = tempUp.getLatestValue();
		final double dw = tempDown.getLatestValue();
		// Example: close 105, lower 95 and upper 115 give (105 - 95) / (115 - 95) = 0.5; a close
		// on the upper band gives 1.
		final double value = (source.getValueUnchecked(sourceStartIndex) - dw) / (up - dw);

		if (newValue) {
			target.add(value);
		} else {
			target.setLatestValue(value);
		}
	}

	public final void compute(
			Series source, int period, double smoothing,
			ModifiableSeries tempMiddle, ModifiableSeries tempUp, ModifiableSeries tempDown,
			ModifiableSeries target) {

		tempMiddle.clear();
		tempUp.clear();
		tempDown.clear();
		target.clear();

		// Example: 25 closes and period 20 give startIndex 5, so the loop adds six values, oldest
		// first, ending with index 0. With fewer than 20 closes nothing is added.
		final int startIndex = source.getValueCount() - getRequiredPoints(period, smoothing);
		if (startIndex < 0) {
			return;
		} else {
			for (int sourceStartIndex = startIndex; sourceStartIndex >= 0; sourceStartIndex--) {
				compute(source,
						period, smoothing,
						tempMiddle, tempUp, tempDown,
						target,
						sourceStartIndex, true);
			}
		}
	}

	/**
	 * Both counts equal the period; the smoothing factor plays no part in them.
	 */
	public final int getRequiredPoints(int period, double smoothingFactor) {
		return period;
	}

	public final int getSourceMinimumPoints(int period, double smoothingFactor) {
		return period;
	}
}
