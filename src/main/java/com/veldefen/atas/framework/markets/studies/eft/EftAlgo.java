/*
 * Computes the EFT line and its signal line from highs and lows, either for all bars or for one
 * bar at a time. Each bar goes through IndicatorAlgo.MPR into tempHL2, is scaled against the range
 * of the last period tempHL2 values, and is smoothed into tempValues. It then passes through a log
 * transform, and the result is smoothed again into line. Indices count back from the newest value
 * at 0, so the full pass runs from oldest to newest and appends as it goes.
 */
package com.veldefen.atas.framework.markets.studies.eft;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class EftAlgo  extends IndicatorAlgo {

	public EftAlgo(String code) {
		super(code, new String[]{"MPR"});
	}

	public final int getRequiredPoints(int period) {
		return 1;
	}

	public final int getSourceMinimumPoints(int period) {
		return period;
	}

	public final void compute(Series highs, Series lows, int period, ModifiableSeries tempHL2, ModifiableSeries tempValues, ModifiableSeries line, ModifiableSeries signalLine) {
		line.clear();
		signalLine.clear();
		tempHL2.clear();
		tempValues.clear();
		
		// With one required point the loop covers every paired bar; for example, 100 highs and 98
		// lows give 97, so idx runs from 97 to 0, which is 98 bars.
		int iterationPoints = Math.min(highs.getValueCount(), lows.getValueCount()) - getRequiredPoints(period);
		if (iterationPoints < 0) {
			return;
		}

		for (int idx = iterationPoints; idx >= 0; --idx) {
			compute(highs, lows, period, tempHL2, tempValues, line, signalLine, idx, true);
		}
	}

	public final void compute(Series highs, Series lows, int period, ModifiableSeries tempHL2, ModifiableSeries tempValues, ModifiableSeries line, ModifiableSeries signalLine, int idx, boolean isCompleteBar) {
		if (idx + getRequiredPoints(period) > Math.min(highs.getValueCount(), lows.getValueCount())) {
			return;
		}

		IndicatorAlgo.MPR.compute(highs, lows, tempHL2, idx, isCompleteBar);

		// Until tempHL2 holds period values, nothing is written to tempValues or the outputs.
		if (tempHL2.getValueCount() < period) {
			return;
		}

		final double maxh = computeMax(tempHL2, period, 0);
		final double minl = computeMin(tempHL2, period, 0);

		// For a complete bar the latest stored value is the previous bar's. For an update, index 0
		// holds the bar being redrawn, so the previous bar sits at index 1. A NaN counts as 0.
		double previousV = isCompleteBar ? tempValues.getLatestValue() : tempValues.getValueUnchecked(1);
		if (Double.isNaN(previousV)) {
			previousV = 0;
		}
		double v = 0;
		// A flat range would divide by zero, so v stays 0. Example: previousV 0 and latest equal
		// to maxh give 0.66 * (1 - 0.5) = 0.33.
		if (maxh != minl) {
			v = 0.67 * previousV + 0.66 * ((tempHL2.getLatestValue() - minl) / (maxh - minl) - 0.5);
		}

		// keep v inside (-1, 1) so the log below stays finite
		if (0.99 < v) {
			v = 0.999;
		} else if (-0.99 > v) {
			v = -0.999;
		}

		double previousFish = isCompleteBar ? line.getLatestValue() : line.getValueUnchecked(1);
		if (Double.isNaN(previousFish)) {
			previousFish = 0;
		}
		// Continuing the example, v 0.33 gives log(1.33 / 0.67) ≈ 0.686, so fish ≈ 0.343 with
		// previousFish 0.
		final double fish =  previousFish * 0.5 + 0.5 * Math.log((1 + v) / (1 - v));

		if (isCompleteBar) {
			tempValues.add(v);
			line.add(fish);
			// the signal line is the line shifted by one bar
			final double previousFish1 = line.getValueUnchecked(1);
			if (!Double.isNaN(previousFish1)) {
				signalLine.add(previousFish1);
			} 
		}
		else {
			tempValues.setLatestValue(v);
			line.setLatestValue(fish);
		}
	}
}
