/*
 * Flags a single candle at index i that follows an uptrend, as judged by the inherited isUpTrend
 * over SMA_TREND_PERIOD. The candle must have a low more than five ticks under its open, a body
 * under a tenth of its range, and a close in the top quarter of that range. A match writes 1 and
 * anything else writes NaN; the bulk compute applies this to every index.
 */
package com.veldefen.atas.framework.markets.studies.candlestickpattern.algos;

import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;

public class HangingManAlgo extends CandleStickAlgo {
	public HangingManAlgo(String name) {
		super(name);
	}

	@Override
	public void compute(final Series openSeries, final Series highSeries, final Series lowSeries, final Series closeSeries,
	                    final double tickSize, boolean closeOnly, final ModifiableSeries output, final int i, final boolean addValue) {
		double value;
		if (!isUpTrend(highSeries, lowSeries, closeSeries, SMA_TREND_PERIOD, i)) {
			value = Double.NaN;

		} else if (!(lowSeries.getValueUnchecked(i) < openSeries.getValueUnchecked(i) - 5 * tickSize)) {
			// Reached when the low is not more than five ticks under the open: with tickSize 0.5
			// and open 50, the low must be below 47.5.
			value = Double.NaN;

		} else if (!(Math.abs(openSeries.getValueUnchecked(i) - closeSeries.getValueUnchecked(i)) < (highSeries.getValueUnchecked(i) - lowSeries.getValueUnchecked(i)) * 0.1)) {
			// Reached when the body is not under 10% of the range; a candle with high equal to low
			// always fails here.
			value = Double.NaN;
		} else if (!(highSeries.getValueUnchecked(i) - closeSeries.getValueUnchecked(i) < (highSeries.getValueUnchecked(i) - lowSeries.getValueUnchecked(i)) * 0.25)) {
			// Reached when the close is not within the top quarter: high 20 and low 12 give a
			// range of 8, so the close must exceed 18.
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
		// Starts at the last index all four series share; -1 if any is empty.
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
