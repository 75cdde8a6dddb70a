/*
 * Computes the high minus the low for each bar and writes it to one output series, either
 * appending a point or replacing the latest one. The full overload clears the output and replays
 * the per-bar method across all bars.
 */
package com.veldefen.atas.framework.markets.studies.hml;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class HmlAlgo extends IndicatorAlgo
{
	public HmlAlgo(final String code)
	{
		super(code);
	}

	/**
	 * No bounds check here; the public overload checks the index first.
	 */
	private final double compute(final Series sourceHighs, final Series sourceLows, final int index)
	{
		final double high = sourceHighs.getValueUnchecked(index);
		final double low = sourceLows.getValueUnchecked(index);

		return high - low;
	}

	public final void compute(final Series sourceHighs, final Series sourceLows, final ModifiableSeries hml, final int index, final boolean addToHead)
	{
		// The shorter of the two series bounds the index, e.g. 5 highs and 4 lows allow indexes 0
		// to 3.
		final int valueCount = Math.min(sourceHighs.getValueCount(), sourceLows.getValueCount());
		if (valueCount <= index)
		{
			return;
		}

		final double hmlValue = this.compute(sourceHighs, sourceLows, index);
		// A NaN high or low gives NaN and leaves the output unchanged.
		if (Double.isNaN(hmlValue))
		{
			return;
		}

		if (addToHead)
		{
			hml.add(hmlValue);
		}
		else
		{
			hml.setLatestValue(hmlValue);
		}
	}

	public final int getRequiredPoints()
	{
		return 0 + //
				1 + //
				0;
	}

	public final int getSourceMinimumPoints()
	{
		return 0 + //
				1 + //
				0;
	}

	public final void compute(final Series sourceHigh, final Series sourceLow, final ModifiableSeries hml)
	{
		hml.clear();

		int startIndex;
		int endIndex;
		// The first pass runs at an index equal to this count and is stopped by the valueCount <=
		// index check, so points are added from count-1 down to 0.
		startIndex = Math.min(sourceHigh.getValueCount(), sourceLow.getValueCount());
		endIndex = 0;
		if (startIndex < 0)
		{
			return;
		}

		for (int index = startIndex; index >= endIndex; --index)
		{
			this.compute(sourceHigh, sourceLow, hml, index, true);
		}
	}
}
