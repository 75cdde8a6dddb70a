/*
 * Computes a Hull moving average in three steps. A WMA over half the period and a WMA over the
 * full period are combined as 2*half - full into diff. A WMA of diff over the rounded square root
 * of the period then gives the result. The indexed compute handles one bar, and the six-series
 * overload replays it for every bar, so the four output series must be passed in the same order to
 * both.
 */
package com.veldefen.atas.framework.markets.studies.hma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class HmaAlgo extends IndicatorAlgo
{
	public HmaAlgo(final String code)
	{
		super(code, new String[] { "WMA" });
	}

	/**
	 * @param wma1
	 *            WMA with period: period / 2
	 * @param wma2
	 *            WMA with period: period
	 */
	public final void compute(final Series source, final int period, final ModifiableSeries wma1, final ModifiableSeries wma2, final ModifiableSeries diff, final ModifiableSeries hma,
			final int index, final boolean addToHead)
	{
		// Skips bars too near the oldest end. With period 21 this needs index + 11 <= count, so
		// with 100 closes the indexes 90 to 99 are skipped.
		if (index + this.getRequiredPoints(period) > source.getValueCount())
		{
			return;
		}

		// Math.round rounds halves up, so period 21 gives 11 and period 10 gives 5.
		final int _wma1Period = (int) Math.round((double) period / (double) 2);
		IndicatorAlgo.WMA.compute(source, _wma1Period, wma1, index, addToHead);
		IndicatorAlgo.WMA.compute(source, period, wma2, index, addToHead);

		// While either WMA has no value yet, the difference is NaN and the bar is dropped. So diff
		// and hma only grow once both WMAs hold values.
		final double diffValue = 2 * wma1.getLatestValue() - wma2.getLatestValue();
		if (Double.isNaN(diffValue))
		{
			return;
		}

		if (addToHead)
		{
			diff.add(diffValue);
		}
		else
		{
			diff.setLatestValue(diffValue);
		}

		// The final WMA reads diff at index 0, its latest point. Period 21 gives round(4.58) = 5.
		final int _hmaPeriod = (int) Math.round(Math.sqrt(period));
		IndicatorAlgo.WMA.compute(diff, _hmaPeriod, hma, 0, addToHead);
	}

	public final int getRequiredPoints(final int period)
	{
		return 0 + (int) Math.round((double) period / (double) 2);
	}

	/**
	 * This is period + round(sqrt(period)) - 1, e.g. 21 + 5 - 1 = 25 closes.
	 */
	public final int getSourceMinimumPoints(final int period)
	{
		return 0 + //
				0 + //
				+period + //
				(int) Math.round(Math.sqrt(period)) + //
				-1 + //
				0;
	}

	public final void compute(final Series source, final int period, final ModifiableSeries wma1, final ModifiableSeries wma2, final ModifiableSeries diff, final ModifiableSeries hma)
	{
		wma1.clear();
		wma2.clear();
		diff.clear();
		hma.clear();

		int startIndex;
		int endIndex;
		// Indexes run from count-1 down to 0, so index 0, the one updateData passes, is handled
		// last, and every pass appends.
		startIndex = source.getValueCount() - 1; // last bar
		endIndex = 0;
		if (startIndex < 0)
		{
			return; // empty
		}

		for (int index = startIndex; index >= endIndex; --index)
		{
			this.compute(source, period, wma1, wma2, diff, hma, index, true);
		}
	}
}
