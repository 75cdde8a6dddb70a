/*
 * Computes the inverse Fisher transform of the CC indicator over a close series. The incremental
 * overload runs CC first, which fills the two scratch series, and then maps the newest CC value
 * through tanh into the output. The full overload clears all three series and replays the
 * incremental one for every offset in descending order, appending each time.
 */
package com.veldefen.atas.framework.markets.studies.iftcc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class IftccAlgo extends IndicatorAlgo {

	public IftccAlgo(String outputSeriesCode) {
		super(outputSeriesCode, new String[] { "CC" });
	}

	public final void compute(Series closes, double dParamAlpha, int iParamPeriod, ModifiableSeries tempCc, ModifiableSeries tempCcTrigger, ModifiableSeries mainRef, int topBound, boolean isSeriesUpdate) {

		// Returns early when the offset plus the three required points exceeds the close count.
		// With 10 closes, offsets 9 and 8 return (9 + 3 and 8 + 3 are both above 10), and work
		// starts at offset 7.
		if (topBound + getRequiredPoints(dParamAlpha, iParamPeriod) > closes.getValueCount())
			return;

		IndicatorAlgo.CC.compute(closes, dParamAlpha, iParamPeriod, tempCc, tempCcTrigger, topBound, isSeriesUpdate);
		// If CC produced nothing yet, there is no latest value to transform, so the output is left
		// unchanged.
		if (tempCc.getValueCount() == 0)
			return;

		// inverse Fisher transform (tanh) of the latest CC value
		double dResult = (Math.exp(2 * tempCc.getLatestValue()) - 1) / (Math.exp(2 * tempCc.getLatestValue()) + 1);

		// When true, a new point is appended; when false, the newest point is overwritten, as when
		// updateData reports that no new data was added.
		if (isSeriesUpdate)
			mainRef.add(dResult);
		else
			mainRef.setLatestValue(dResult);

	}

	public final void compute(Series closes, double dParamAlpha, int iParamPeriod, ModifiableSeries tempCc, ModifiableSeries tempCcTrigger, ModifiableSeries mainRef) {

		tempCc.clear();
		tempCcTrigger.clear();
		mainRef.clear();

		// For updating series
		int topBound = closes.getValueCount() - 1;
		if (topBound < 0)
			return;

		// The offsets count down to 0, which is the same offset updateData passes, so the last
		// value appended lines up with later incremental updates.
		while (topBound >= 0) {
			compute(closes, dParamAlpha, iParamPeriod, tempCc, tempCcTrigger, mainRef, topBound--, true);
		}
	}

	/**
	 * Always four: one more than the fixed three required points. Alpha and period do not affect
	 * it.
	 */
	public final int getSourceMinimumPoints(double dParamAlpha, int iParamPeriod) {
		return getRequiredPoints(dParamAlpha, iParamPeriod) + 1;
	}

	public final int getRequiredPoints(double dParamAlpha, int iParamPeriod) {
		return 3;
	}
}
