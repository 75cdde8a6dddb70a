/*
 * Computes Aroon up and down values from high and low series for a given period, either for one
 * point at an offset or for a whole history. The two single-point helpers turn an index from the
 * inherited computeMaxIndex or computeMinIndex into a percentage and pass NaN straight through.
 * The full compute clears both outputs, then walks offsets from the highest computable one down to
 * 0 and appends each pair, ending at offset 0, the point updateData later recomputes.
 */
package com.veldefen.atas.framework.markets.studies.aroon;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class AroonAlgo
extends IndicatorAlgo
{
	public AroonAlgo(String code)
	{
		super(code);
	}

	public final double computeDown(Series highs, Series lows, int period, int offset)
	{
		double maxIndex = computeMinIndex(lows, period, offset);

		if (Double.isNaN(maxIndex))
		{
			return Double.NaN;
		}
		// The index is a double, so this is floating division: with period 14 and an index of 7,
		// (14 - 7) / 14 * 100 = 50, and index 0 gives 100.
		return (period - maxIndex) / period * 100;
	}

	public final double computeUp(Series highs, Series lows, int period, int offset)
	{
		double maxIndex = computeMaxIndex(highs, period, offset);

		if (Double.isNaN(maxIndex))
		{
			return Double.NaN;
		}
		return (period - maxIndex) / period * 100;
	}

	public final void compute(Series highs, Series lows, int period, ModifiableSeries aroonUp, ModifiableSeries aroonDown,
		int offset, boolean append)
	{
		// Skips when the window would pass the shorter source: with 20 points and period 14,
		// offset 6 gives 20 and proceeds, while offset 7 gives 21 and returns without writing.
		if (offset + getSourceMinimumPoints(period) > Math.min(highs.getValueCount(), lows.getValueCount()))
		{
			return;
		}

		double valUp = computeUp(highs, lows, period, offset);
		double valDown = computeDown(highs, lows, period, offset);

		if (append)
		{
			aroonUp.add(valUp);
			aroonDown.add(valDown);
		}
		else
		{
			aroonUp.setLatestValue(valUp);
			aroonDown.setLatestValue(valDown);
		}
	}

	public final void compute(Series highs, Series lows, int period, ModifiableSeries aroonUp,
		ModifiableSeries aroonDown)
	{
		aroonUp.clear();
		aroonDown.clear();

		int availablePoints = Math.min(highs.getValueCount(), lows.getValueCount());
		int requiredPoints = getRequiredPoints(period);

		// With 20 points and period 14 this starts at 6, so offsets 6 down to 0 append 7 values;
		// fewer than 14 points leaves both outputs empty.
		int offset = availablePoints - requiredPoints;
		if (offset < 0)
		{
			return;
		}

		while (offset >= 0)
		{
			compute(highs, lows, period, aroonUp, aroonDown, offset, true);
			offset--;
		}
	}

	public final int getRequiredPoints(int period)
	{
		return period;
	}

	public final int getSourceMinimumPoints(int period)
	{
		return period;
	}
}
