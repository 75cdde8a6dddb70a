/*
 * Flags a single candle at index i that follows an uptrend, as judged by the inherited isUpTrend
 * over SMA_TREND_PERIOD. The candle must have a high more than five ticks above its open, a body
 * under a tenth of its range, and a close in the bottom quarter of that range. A match writes 1
 * and any failed test writes NaN; the bulk compute runs this for every index.
 */
package com.veldefen.atas.framework.markets.studies.candlestickpattern.algos;

import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;

public class InvertedHammerAlgo extends CandleStickAlgo {
	public InvertedHammerAlgo(String name) {
		super(name);
	}

	@Override
	public void compute(final Series openSeries, final Series highSeries, final Series lowSeries, final Series closeSeries,
	                    final double tickSize, final boolean closeOnly, final ModifiableSeries output, final int i, final boolean addValue) {
		double value;
		if (!isUpTrend(highSeries, lowSeries, closeSeries, SMA_TREND_PERIOD, i)) {
			value = Double.NaN;

		} else if (!(highSeries.getValueUnchecked(i) > openSeries.getValueUnchecked(i) + 5 * tickSize)) {
			// Reached when the high is not more than five ticks above the open: with tickSize 0.25
			// and open 100, the high must exceed 101.25.
			value = Double.NaN;

		} else if (!(Math.abs(openSeries.getValueUnchecked(i) - closeSeries.getValueUnchecked(i)) < (highSeries.getValueUnchecked(i) - lowSeries.getValueUnchecked(i)) * 0.1)) {
			// Reached when the body is not under a tenth of the range; a zero range always ends
			// here.
			value = Double.NaN;

		} else if (!(closeSeries.getValueUnchecked(i) - lowSeries.getValueUnchecked(i) < (highSeries.getValueUnchecked(i) - lowSeries.getValueUnchecked(i)) * 0.25)) {
			// Reached when the close is not within the bottom quarter: with low 100 and high 110,
			// the close must be below 102.5.
			value = Double.NaN;

		} else {
			if (closeSeries.getValueUnchecked(i) < openSeries.getValueUnchecked(i)) {
				value = 1;
			} else {
				value = 1;
			}
		}
		// addValue true appends; false overwrites the latest entry.
		if (addValue)
			output.add(value);
		else
			output.setLatestValue(value);
	}

	@Override
	public void compute(final Series openSeries, final Series highSeries, final Series lowSeries, final Series closeSeries, final double tickSize, final boolean closeOnly, final ModifiableSeries output) {
		output.clear();
		// Last index shared by all four series, or -1 if any is empty.
		int index = Math.min(Math.min(openSeries.getValueCount(), highSeries.getValueCount()), Math.min(lowSeries.getValueCount(), closeSeries.getValueCount())) - 1;
		if (index < 0) {
			return;
		}
		while (index >= 0) {
			compute(openSeries, highSeries, lowSeries, closeSeries, tickSize, closeOnly, output, index, true);
			index--;
		}
	}

	@Override
	public int getAlgoLength() {
		// Only index i is read directly.
		return 0;
	}
}
