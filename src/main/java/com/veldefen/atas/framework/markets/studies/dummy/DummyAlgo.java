/*
 * Copies six input series into six output series, one index at a time. The per-index method writes
 * one value per series, either appending it or overwriting the latest. The full method clears all
 * outputs and then replays every index of closes through the per-index method.
 */
package com.veldefen.atas.framework.markets.studies.dummy;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class DummyAlgo extends IndicatorAlgo {
	public DummyAlgo(String code) {
		super(code);
	}

	public final void compute(final Series opens, final Series highs, final Series lows, final Series closes, final Series volumes, final Series openInterests,
			final ModifiableSeries outOpens, final ModifiableSeries outHighs, final ModifiableSeries outLows, final ModifiableSeries outCloses,
			final ModifiableSeries outVolumes, final ModifiableSeries outOpenInterests, final int index, final boolean add) {
		// When add is true a new point goes onto every output; otherwise each output's latest
		// value is replaced, so all six change together.
		if (add) {
			outOpens.add(opens.getValueUnchecked(index));
			outHighs.add(highs.getValueUnchecked(index));
			outLows.add(lows.getValueUnchecked(index));
			outCloses.add(closes.getValueUnchecked(index));
			outVolumes.add(volumes.getValueUnchecked(index));
			outOpenInterests.add(openInterests.getValueUnchecked(index));
		} else {
			outOpens.setLatestValue(opens.getValueUnchecked(index));
			outHighs.setLatestValue(highs.getValueUnchecked(index));
			outLows.setLatestValue(lows.getValueUnchecked(index));
			outCloses.setLatestValue(closes.getValueUnchecked(index));
			outVolumes.setLatestValue(volumes.getValueUnchecked(index));
			outOpenInterests.setLatestValue(openInterests.getValueUnchecked(index));
		}
	}

	public final void compute(final Series opens, final Series highs, final Series lows, final Series closes, final Series volumes, final Series openInterests,
			final ModifiableSeries outOpens, final ModifiableSeries outHighs, final ModifiableSeries outLows, final ModifiableSeries outCloses,
			final ModifiableSeries outVolumes, final ModifiableSeries outOpenInterests) {
		outOpens.clear();
		outHighs.clear();
		outLows.clear();
		outCloses.clear();
		outVolumes.clear();
		outOpenInterests.clear();

		// The range comes from closes alone, and the other five inputs are read at the same
		// indices; with 3 closes the loop visits 2, 1, 0.
		int startIndex = closes.getValueCount() - 1;

		// An empty closes series leaves all six outputs cleared and adds nothing.
		if (startIndex < 0) {
			return;
		}

		for (int i = startIndex; i >= 0; i--) {
			compute(opens, highs, lows, closes, volumes, openInterests, outOpens, outHighs, outLows, outCloses, outVolumes, outOpenInterests, i, true);
		}
	}
}
