/*
 * Detects a five-candle pattern ending at index i. Candle i+4 closes below its open. Candles i+3,
 * i+2 and i+1 each have a high below and a low above those of i+4. Candle i closes below its open
 * and below the low of i+4. Tests run as an else-if chain, so the first failure writes NaN and a
 * full pass writes 1. The bulk compute clears the output and calls this for every index from the
 * last one all four series share down to 0.
 */
package com.veldefen.atas.framework.markets.studies.candlestickpattern.algos;

import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;

public class FallingThreeMethodsAlgo extends CandleStickAlgo {
	public FallingThreeMethodsAlgo(String name) {
		super(name);
	}

	@Override
	public void compute(final Series openSeries, final Series highSeries, final Series lowSeries, final Series closeSeries,
	                    final double tickSize, final boolean closeOnly, final ModifiableSeries output, final int i, final boolean addValue) {
		double value;
		// closeOnly makes the three close-versus-open or close-versus-low tests inclusive. The
		// high/low containment tests on the middle candles stay strict in both branches.
		if (closeOnly) {
			if (!(closeSeries.getValueUnchecked(i + 4) <= openSeries.getValueUnchecked(i + 4))) {
				value = Double.NaN;
			} else if (!(closeSeries.getValueUnchecked(i) <= openSeries.getValueUnchecked(i))) {
				value = Double.NaN;
			} else if (!(closeSeries.getValueUnchecked(i) <= lowSeries.getValueUnchecked(i + 4))) {
				// Candle i must close under the whole range of i+4, not only under its close. With
				// low(i+4)=90, close(i)=90 passes here but fails in the strict branch.
				value = Double.NaN;
			} else if (!(highSeries.getValueUnchecked(i + 3) < highSeries.getValueUnchecked(i + 4))
					|| !(lowSeries.getValueUnchecked(i + 3) > lowSeries.getValueUnchecked(i + 4))) {
				// The middle candles are checked from i+3 down to i+1, stopping at the first one
				// outside the range of i+4. If i+4 spans 90 to 110, a middle candle with high 110
				// or low 90 fails because both tests are strict.
				value = Double.NaN;
			} else if (!(highSeries.getValueUnchecked(i + 2) < highSeries.getValueUnchecked(i + 4))
					|| !(lowSeries.getValueUnchecked(i + 2) > lowSeries.getValueUnchecked(i + 4))) {
				value = Double.NaN;
			} else if (!(highSeries.getValueUnchecked(i + 1) < highSeries.getValueUnchecked(i + 4))
					|| !(lowSeries.getValueUnchecked(i + 1) > lowSeries.getValueUnchecked(i + 4))) {
				value = Double.NaN;
			} else {
				value = 1;
				for (int j = 1; j < 4; j++) {
					closeSeries.getValueUnchecked(i + j);
					openSeries.getValueUnchecked(i + j);
				}
			}
		} else {
			if (!(closeSeries.getValueUnchecked(i + 4) < openSeries.getValueUnchecked(i + 4))) {
				value = Double.NaN;
			} else if (!(closeSeries.getValueUnchecked(i) < openSeries.getValueUnchecked(i))) {
				value = Double.NaN;
			} else if (!(closeSeries.getValueUnchecked(i) < lowSeries.getValueUnchecked(i + 4))) {
				value = Double.NaN;
			} else if (!(highSeries.getValueUnchecked(i + 3) < highSeries.getValueUnchecked(i + 4))
					|| !(lowSeries.getValueUnchecked(i + 3) > lowSeries.getValueUnchecked(i + 4))) {
				value = Double.NaN;
			} else if (!(highSeries.getValueUnchecked(i + 2) < highSeries.getValueUnchecked(i + 4))
					|| !(lowSeries.getValueUnchecked(i + 2) > lowSeries.getValueUnchecked(i + 4))) {
				value = Double.NaN;
			} else if (!(highSeries.getValueUnchecked(i + 1) < highSeries.getValueUnchecked(i + 4))
					|| !(lowSeries.getValueUnchecked(i + 1) > lowSeries.getValueUnchecked(i + 4))) {
				value = Double.NaN;
			} else {
				value = 1;
			}
		}
		// addValue true appends a new entry; false replaces the latest entry so the newest index
		// can be recomputed in place.
		if (addValue)
			output.add(value);
		else
			output.setLatestValue(value);
	}

	@Override
	public void compute(final Series openSeries, final Series highSeries, final Series lowSeries, final Series closeSeries,
	                    final double tickSize, final boolean closeOnly, final ModifiableSeries output) {
		output.clear();
		// Takes the last index shared by all four series; if any is empty, index is -1 and the
		// method returns with the output cleared.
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
		// Matches the largest offset, i+4, that compute reads.
		return 4;
	}
}
