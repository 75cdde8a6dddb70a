/*
 * Detects a three-candle pattern ending at index i. Candles i+2 and i+1 close below their opens,
 * and the high of i+1 stays under the low of i+2. Candle i then closes above its open, opens
 * inside the body of i+1, and closes between the open of i+1 and the close of i+2. Each per-index
 * call writes 1 on a match and NaN otherwise, and the bulk compute runs it for every index.
 */
package com.veldefen.atas.framework.markets.studies.candlestickpattern.algos;

import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;

public class DownsideTasukiGapAlgo extends CandleStickAlgo {
	public DownsideTasukiGapAlgo(String name) {
		super(name);
	}

	@Override
	public void compute(final Series openSeries, final Series highSeries, final Series lowSeries, final Series closeSeries,
	                    final double tickSize, final boolean closeOnly, final ModifiableSeries output, final int i, final boolean addValue) {
		double value;
		// closeOnly lets an open equal the close and makes the placement bounds inclusive, so flat
		// candles count. The gap test and the open-below-open test stay strict in both branches.
		if (closeOnly) {
			if (!(closeSeries.getValueUnchecked(i + 2) <= openSeries.getValueUnchecked(i + 2))) {
				value = Double.NaN;
			} else if (!(closeSeries.getValueUnchecked(i + 1) <= openSeries.getValueUnchecked(i + 1))
					|| !(closeSeries.getValueUnchecked(i) >= openSeries.getValueUnchecked(i))) {
				value = Double.NaN;
			} else if (!(highSeries.getValueUnchecked(i + 1) < lowSeries.getValueUnchecked(i + 2))
					|| !(openSeries.getValueUnchecked(i) >= closeSeries.getValueUnchecked(i + 1))
					|| !(openSeries.getValueUnchecked(i) < openSeries.getValueUnchecked(i + 1))
					|| !(closeSeries.getValueUnchecked(i) >= openSeries.getValueUnchecked(i + 1))
					|| !(closeSeries.getValueUnchecked(i) <= closeSeries.getValueUnchecked(i + 2))) {
				value = Double.NaN;
			} else {
				// Example match: close(i+2)=100, low(i+2)=99, high(i+1)=98, open(i+1)=97,
				// close(i+1)=95, open(i)=96, close(i)=98.5.
				value = 1;
			}
		} else {
			if (!(closeSeries.getValueUnchecked(i + 2) < openSeries.getValueUnchecked(i + 2))) {
				value = Double.NaN;
			} else if (!(closeSeries.getValueUnchecked(i + 1) < openSeries.getValueUnchecked(i + 1))
					|| !(closeSeries.getValueUnchecked(i) > openSeries.getValueUnchecked(i))) {
				value = Double.NaN;
			} else if (!(highSeries.getValueUnchecked(i + 1) < lowSeries.getValueUnchecked(i + 2))
					|| !(openSeries.getValueUnchecked(i) > closeSeries.getValueUnchecked(i + 1))
					|| !(openSeries.getValueUnchecked(i) < openSeries.getValueUnchecked(i + 1))
					|| !(closeSeries.getValueUnchecked(i) > openSeries.getValueUnchecked(i + 1))
					|| !(closeSeries.getValueUnchecked(i) < closeSeries.getValueUnchecked(i + 2))) {
				value = Double.NaN;
			} else {
				value = 1;
			}
		}
		// When addValue is true the value is appended as a new entry; when false it overwrites the
		// latest entry instead.
		if (addValue)
			output.add(value);
		else
			output.setLatestValue(value);
	}

	@Override
	public void compute(final Series openSeries, final Series highSeries, final Series lowSeries, final Series closeSeries,
	                    final double tickSize, final boolean closeOnly, final ModifiableSeries output) {
		output.clear();
		// Starts from the last index shared by all four series. If any series is empty this is -1,
		// and the output stays empty after the clear.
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
		// Matches the largest offset, i+2, that compute reads.
		return 2;
	}
}
