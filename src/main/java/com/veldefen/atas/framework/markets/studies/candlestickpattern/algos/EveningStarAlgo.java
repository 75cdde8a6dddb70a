/*
 * Detects a three-candle pattern ending at index i. Candle i+2 closes above its open and candle
 * i+1 closes above that close. Candle i opens below open(i+1) plus half the body of i+1, and
 * closes below its own open. Each per-index call writes 1 on a match or NaN otherwise, either
 * appending it or replacing the latest value. The bulk compute clears the output and calls it for
 * each index from the last shared one down to 0.
 */
package com.veldefen.atas.framework.markets.studies.candlestickpattern.algos;

import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;

public class EveningStarAlgo extends CandleStickAlgo {
	public static final double UP = 1;
	public static final double DOWN = 2;

	public EveningStarAlgo(String name) {
		super(name);
	}

	@Override
	public void compute(final Series openSeries, final Series highSeries, final Series lowSeries, final Series closeSeries,
	                    final double tickSize, final boolean closeOnly, final ModifiableSeries output, final int i, final boolean addValue) {
		double value;
		// closeOnly turns every strict comparison of the other branch into an inclusive one, so
		// flat candles and equal closes pass.
		if (closeOnly) {
			if (!(closeSeries.getValueUnchecked(i + 2) >= openSeries.getValueUnchecked(i + 2))) {
				value = Double.NaN;
			} else if (!(closeSeries.getValueUnchecked(i + 1) >= closeSeries.getValueUnchecked(i + 2))
					|| !(openSeries.getValueUnchecked(i) <= Math.abs(
					(closeSeries.getValueUnchecked(i + 1) - openSeries.getValueUnchecked(i + 1)) / 2)
					+ openSeries.getValueUnchecked(i + 1))
					|| !(closeSeries.getValueUnchecked(i) <= openSeries.getValueUnchecked(i))) {
				// Reached when i+1 does not close above i+2, candle i opens too high, or candle i
				// closes above its open. For example, open(i+1)=100 and close(i+1)=104 give
				// 4/2+100=102, so open(i) must stay below 102.
				value = Double.NaN;
			} else {
				value = 1;
				closeSeries.getValueUnchecked(i);
				openSeries.getValueUnchecked(i);
				closeSeries.getValueUnchecked(i + 1);
				openSeries.getValueUnchecked(i + 1);
				closeSeries.getValueUnchecked(i + 2);
				openSeries.getValueUnchecked(i + 2);
			}
		} else {
			if (!(closeSeries.getValueUnchecked(i + 2) > openSeries.getValueUnchecked(i + 2))) {
				value = Double.NaN;
			} else if (!(closeSeries.getValueUnchecked(i + 1) > closeSeries.getValueUnchecked(i + 2))
					|| !(openSeries.getValueUnchecked(i) < Math.abs(
					(closeSeries.getValueUnchecked(i + 1) - openSeries.getValueUnchecked(i + 1)) / 2)
					+ openSeries.getValueUnchecked(i + 1))
					|| !(closeSeries.getValueUnchecked(i) < openSeries.getValueUnchecked(i))) {
				value = Double.NaN;
			} else {
				value = 1;
			}
		}
		// addValue true appends a new entry; false overwrites the latest one.
		if (addValue)
			output.add(value);
		else
			output.setLatestValue(value);
	}

	@Override
	public void compute(final Series openSeries, final Series highSeries, final Series lowSeries, final Series closeSeries,
	                    final double tickSize, final boolean closeOnly, final ModifiableSeries output) {
		output.clear();
		// Uses the shortest of the four series; an empty one gives -1 and leaves the output
		// cleared.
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
		// Equals the largest offset, i+2, that compute reads.
		return 2;
	}
}
