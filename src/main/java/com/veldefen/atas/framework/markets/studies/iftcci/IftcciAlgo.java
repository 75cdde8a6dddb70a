/*
 * Computes the inverse Fisher transform of a smoothed CCI. For each offset, the incremental
 * overload takes one CCI value, scales it by 0.1 into tempCCI, runs a WMA over tempCCI into
 * tempWma, and maps the newest average through tanh into the output. The full overload clears all
 * three series and replays the incremental one for every offset in descending order.
 */
package com.veldefen.atas.framework.markets.studies.iftcci;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class IftcciAlgo extends IndicatorAlgo {

	public IftcciAlgo(String outputSeriesCode) {
		super(outputSeriesCode, new String[] { "CCI", "WMA" });
	}

	public final void compute(Series closes, Series highs, Series lows, int iParamPeriod, int iParamSmoothPeriod, ModifiableSeries tempCCI, ModifiableSeries tempWma, ModifiableSeries mainRef, int topBound, boolean isSeriesUpdate) {

		// Measured against the shortest of the three inputs. With a period of 20 and 25 points,
		// offset 5 runs because 5 + 20 is not above 25, while offset 6 returns early.
		if (topBound + getRequiredPoints(iParamPeriod, iParamSmoothPeriod) > Math.min(Math.min(lows.getValueCount(), closes.getValueCount()), highs.getValueCount()))
			return;

		double lastCCI = IndicatorAlgo.CCI.compute(lows, closes, highs, iParamPeriod, topBound);

		if (isSeriesUpdate) {
			// For example, a CCI of 10 is stored as 1.0; if the average is also 1.0, the result
			// below is (e^2 - 1)/(e^2 + 1), about 0.762.
			tempCCI.add(0.1 * lastCCI);
		} else {
			tempCCI.setLatestValue(0.1 * lastCCI);
		}

		// Always offset 0, because the value just written is tempCCI's newest, whatever topBound
		// is.
		IndicatorAlgo.WMA.compute(tempCCI, iParamSmoothPeriod, tempWma, 0, isSeriesUpdate);

		// inverse Fisher transform (tanh) of the smoothed CCI
		double result = (Math.exp(2. * tempWma.getLatestValue()) - 1) / (Math.exp(2. * tempWma.getLatestValue()) + 1);

		// Math.exp overflows to Infinity once the average exceeds about 355, and Infinity divided
		// by Infinity is NaN; in that case the output is left unchanged.
		if (!Double.isNaN(result))
			if (isSeriesUpdate) {
				mainRef.add(result);
			} else {
				mainRef.setLatestValue(result);
			}
	}

	public final void compute(Series closes, Series highs, Series lows, int iParamPeriod, int iParamSmoothPeriod, ModifiableSeries tempCCI, ModifiableSeries tempWma, ModifiableSeries mainRef) {

		tempCCI.clear();
		tempWma.clear();
		mainRef.clear();

		// For updating series
		int topBound = lows.getValueCount() - 1;
		if (topBound < 0)
			return;

		while (topBound >= 0) {
			compute(closes, highs, lows, iParamPeriod, iParamSmoothPeriod, tempCCI, tempWma, mainRef, topBound--, true);
		}
	}

	public final int getSourceMinimumPoints(int iParamPeriod, int iParamSmoothPeriod) {
		return getRequiredPoints(iParamPeriod, iParamSmoothPeriod);
	}

	/**
	 * Depends only on period; the smoothing period does not raise the minimum.
	 */
	public final int getRequiredPoints(int iParamPeriod, int iParamSmoothPeriod) {
		return iParamPeriod;
	}
}
