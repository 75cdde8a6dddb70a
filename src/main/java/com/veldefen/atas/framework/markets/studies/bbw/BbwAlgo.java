/*
 * Computes Bollinger Band Width from the bands that the BB algorithm writes into three scratch
 * series. Source index 0 is the newest close. The point method handles the window starting at a
 * given index, and the full method walks from the oldest complete window down to 0.
 */
package com.veldefen.atas.framework.markets.studies.bbw;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class BbwAlgo extends IndicatorAlgo {

	public BbwAlgo(String code) {
		super(code, new String[] {"BB"});
	}

	public final void compute(Series source, int period, double smoothing,
			ModifiableSeries tempBollMiddle, ModifiableSeries tempBollUp, ModifiableSeries tempBollDown,
			ModifiableSeries target, int startIndex, boolean newValue) {

		// Nothing is written when fewer than period closes lie from startIndex onward.
		if (startIndex + getRequiredPoints(period, smoothing) > source.getValueCount()) {
			return;
		}

		// BB.compute gets the same newValue flag, so the bands and the width are appended or
		// replaced together. Example: upper 110, lower 90 and middle 100 give (110 - 90) / 100 =
		// 0.2.
		BB.compute(source,
				period, smoothing,
				tempBollMiddle, tempBollUp, tempBollDown,
				startIndex, newValue);

		// Bollinger Band Width = (upper band - lower band) / middle band
		final double value = (tempBollUp.getLatestValue() - tempBollDown.getLatestValue()) / tempBollMiddle.getLatestValue();

		if (newValue) {
			target.add(value);
		} else {
			target.setLatestValue(value);
		}

	}

	public final void compute(Series source, int period, double smoothingFactor, ModifiableSeries tempBollMiddle, ModifiableSeries tempBollUp,
			ModifiableSeries tempBollDown, ModifiableSeries target) {

		tempBollMiddle.clear();
		tempBollUp.clear();
		tempBollDown.clear();
		target.clear();

		// Example: 30 closes and period 20 make the loop run from 10 down to 0 and add 11 widths.
		// Fewer than 20 closes leave every series empty.
		final int startIndex = source.getValueCount() - getRequiredPoints(period, smoothingFactor);
		if (startIndex < 0) {
			return;
		} else {
			for (int i = startIndex; i >= 0; i--) {
				compute(source, period, smoothingFactor, tempBollMiddle, tempBollUp, tempBollDown, target, i, true);
			}
		}
	}

	/**
	 * Both counts equal the period, whatever the smoothing factor.
	 */
	public final int getRequiredPoints(int period, double smoothingFactor) {
		return period;
	}

	public final int getSourceMinimumPoints(int period, double smoothingFactor) {
		return period;
	}
}
