/*
 * Detects a two-candle pattern at index i after a downtrend, as judged by the inherited
 * isDownTrend over SMA_TREND_PERIOD. Candle i+1 closes below its open. Candle i opens under the
 * low of i+1, closes above its own open, and closes between the midpoint of i+1's body and the
 * open of i+1. A match writes 1 and anything else writes NaN, either appended or written over the
 * latest value. The bulk compute repeats this for every index.
 */
package com.veldefen.atas.framework.markets.studies.candlestickpattern.algos;

import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;

public class PiercingLineAlgo extends CandleStickAlgo {
	public PiercingLineAlgo(String name) {
		super(name);
	}

	@Override
	public void compute(final Series openSeries, final Series highSeries, final Series lowSeries, final Series
			closeSeries,
	                    final double tickSize, final boolean closeOnly, final ModifiableSeries output, final int i,
	                    final boolean addValue) {
		double value;

		// closeOnly makes only the two body-direction tests inclusive. The open-under-low test
		// stays strict, and the midpoint and ceiling bounds are inclusive in both branches.
		if (closeOnly) {
			if (isDownTrend(highSeries, lowSeries, closeSeries, SMA_TREND_PERIOD, i)) {
				if (openSeries.getValueUnchecked(i) < lowSeries.getValueUnchecked(i + 1)
						&& closeSeries.getValueUnchecked(i + 1) <= openSeries.getValueUnchecked(i + 1)
						&& closeSeries.getValueUnchecked(i) >= openSeries.getValueUnchecked(i)
						&& closeSeries.getValueUnchecked(i) >= closeSeries.getValueUnchecked(i + 1) + (openSeries
						.getValueUnchecked(i + 1) - closeSeries.getValueUnchecked(i + 1)) / 2
						&& closeSeries.getValueUnchecked(i) <= openSeries.getValueUnchecked(i + 1)) {
					// Example: open(i+1)=110 and close(i+1)=100 put the midpoint at 100+10/2=105.
					// A candle i opening at 98 under a low of 99 matches when it closes between
					// 105 and 110.
					value = 1;
				} else {
					value = Double.NaN;
				}
			} else {
				value = Double.NaN;
			}
		} else {
			if (isDownTrend(highSeries, lowSeries, closeSeries, SMA_TREND_PERIOD, i)) {
				if (openSeries.getValueUnchecked(i) < lowSeries.getValueUnchecked(i + 1)
						&& closeSeries.getValueUnchecked(i + 1) < openSeries.getValueUnchecked(i + 1)
						&& closeSeries.getValueUnchecked(i) > openSeries.getValueUnchecked(i)
						&& closeSeries.getValueUnchecked(i) >= closeSeries.getValueUnchecked(i + 1) + (openSeries
						.getValueUnchecked(i + 1) - closeSeries.getValueUnchecked(i + 1)) / 2
						&& closeSeries.getValueUnchecked(i) <= openSeries.getValueUnchecked(i + 1)) {
					value = 1;
				} else {
					value = Double.NaN;
				}
			} else {
				value = Double.NaN;
			}
		}
		// addValue true appends; false overwrites the latest entry.
		if (addValue)
			output.add(value);
		else
			output.setLatestValue(value);
	}

	@Override
	public void compute(final Series openSeries, final Series highSeries, final Series lowSeries, final Series
			closeSeries, final double tickSize, final boolean closeOnly, final ModifiableSeries output) {
		output.clear();
		// Last index shared by all four series; -1 when any is empty, leaving the output cleared.
		int index = Math.min(Math.min(openSeries.getValueCount(), highSeries.getValueCount()),
				Math.min(lowSeries.getValueCount(), closeSeries.getValueCount())) - 1;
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
		// Matches the largest offset, i+1, that compute reads.
		return 1;
	}
}
