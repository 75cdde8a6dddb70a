/*
 * Computes the Aroon Oscillator, the Aroon up value minus the Aroon down value, by calling
 * IndicatorAlgo.AROON's single-point helpers for each offset. The one-point compute writes only
 * into main, and the full compute clears all three series, then appends values from the highest
 * computable offset down to 0, following the same pattern as AroonAlgo.
 */
package com.veldefen.atas.framework.markets.studies.aroonoscillator;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class AroonOscillatorAlgo
extends IndicatorAlgo
{
	public AroonOscillatorAlgo(String code)
	{
		// Besides its own code, passes IndicatorAlgo an array holding the string AROON.
		super(code, new String[]{"AROON"});
	}

	public final void compute(Series highs, Series lows, int period, ModifiableSeries tempAroonUp,
		ModifiableSeries tempAroonDown, ModifiableSeries main, int offset, boolean append)
	{
		if (offset + getRequiredPoints(period) > Math.min(highs.getValueCount(), lows.getValueCount()))
		{
			return;
		}

		double valUp = IndicatorAlgo.AROON.computeUp(highs, lows, period, offset);
		double valDown = IndicatorAlgo.AROON.computeDown(highs, lows, period, offset);

		// Up 100 and down 50 give 50, and a NaN on either side gives NaN.
		if (append)
		{
			// replenish AroonOscillator
			main.add(valUp - valDown);
		}
		else
		{
			// replenish AroonOscillator
			main.setLatestValue(valUp - valDown);
		}
	}

	public final void compute(Series highs, Series lows, int period, ModifiableSeries tempAroonUp,
		ModifiableSeries tempAroonDown, ModifiableSeries main)
	{
		tempAroonUp.clear();
		tempAroonDown.clear();
		main.clear();

		int availablePoints = Math.min(highs.getValueCount(), lows.getValueCount());
		int requiredPoints = getSourceMinimumPoints(period);

		int offset = availablePoints - requiredPoints;
		if (offset < 0)
		{
			return;
		}

		while (offset >= 0)
		{
			compute(highs, lows, period, tempAroonUp, tempAroonDown, main, offset, true);
			offset--;
		}
	}

	public final int getRequiredPoints(int period)
	{
		// Both limits equal AROON's minimum, which is the period, so the single-point guard and
		// the full-history start agree.
		return IndicatorAlgo.AROON.getSourceMinimumPoints(period);
	}

	public final int getSourceMinimumPoints(int period)
	{
		return IndicatorAlgo.AROON.getSourceMinimumPoints(period);
	}
}
