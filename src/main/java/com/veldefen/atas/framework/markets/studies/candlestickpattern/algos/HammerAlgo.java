/*
 * Flags a single candle at index i that follows a downtrend, as judged by the inherited
 * isDownTrend over SMA_TREND_PERIOD. The candle must have a low well under its open, a small body,
 * and a close near its high. A match is coded by the direction of the body; any failed test yields
 * NaN.
 */
package com.veldefen.atas.framework.markets.studies.candlestickpattern.algos;

import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;

public class HammerAlgo extends CandleStickAlgo {
	/**
	 * BLACK_RED marks a match whose close is below its open; WHITE_GREEN marks a close at or above
	 * the open.
	 */
	public static final double BLACK_RED = 1;
	public static final double WHITE_GREEN = 2;

	public HammerAlgo(String name) {
		super(name);
	}

	@Override
	public void compute(final Series openSeries, final Series highSeries, final Series lowSeries, final Series closeSeries,
	                    final double tickSize, boolean closeOnly, final ModifiableSeries output, final int i, final boolean addValue) {
		double value;
		if (!isDownTrend(highSeries, lowSeries, closeSeries, SMA_TREND_PERIOD, i)) {
			value = Double.NaN;

		} else if (!(lowSeries.getValueUnchecked(i) < openSeries.getValueUnchecked(i) - 5 * tickSize)) {
			// Reached when the low is not more than five ticks under the open. With tickSize 0.25
			// and open 100, the low must be below 98.75.
			value = Double.NaN;

		} else if (!(Math.abs(openSeries.getValueUnchecked(i) - closeSeries.getValueUnchecked(i)) < (highSeries.getValueUnchecked(i) - lowSeries.getValueUnchecked(i)) * 0.1)) {
			// Reached when the body is not under a tenth of the high-low range. High 110 and low
			// 100 allow a body under 1; a zero range always ends here.
			value = Double.NaN;

		} else if (!(highSeries.getValueUnchecked(i) - closeSeries.getValueUnchecked(i) < (highSeries.getValueUnchecked(i) - lowSeries.getValueUnchecked(i)) * 0.25)) {
			// Reached when the close is not within the top quarter of the range; with a range of
			// 10 and high 110, the close must exceed 107.5.
			value = Double.NaN;

		} else {
			if (closeSeries.getValueUnchecked(i) < openSeries.getValueUnchecked(i)) {
				value = BLACK_RED;
			} else {
				value = WHITE_GREEN;
			}
		}

		// addValue true appends; false overwrites the latest output entry.
		if (addValue)
			output.add(value);
		else
			output.setLatestValue(value);
	}

	@Override
	public void compute(final Series openSeries, final Series highSeries, final Series lowSeries, final Series closeSeries, final double tickSize, final boolean closeOnly, final ModifiableSeries output) {
		output.clear();
		// Last index shared by all four series; -1 when any is empty.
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
		// compute reads only index i directly.
		return 0;
	}
}
