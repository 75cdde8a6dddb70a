/*
 * Computes an upper and a lower band from highs and lows over a window of period bars. Each bar's
 * high is pushed up and its low pushed down by its relative spread, scaled by the factor, and the
 * results are averaged over the window. The single-position compute writes one point to both
 * targets. The full compute clears them and calls it for each position from oldest to newest.
 */
package com.veldefen.atas.framework.markets.studies.adb;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class AdbAlgo extends IndicatorAlgo {
	public AdbAlgo(final String code) {
		super(code);
	}
	
	public final void compute(Series sourceHighs, Series sourceLows, final int period, final double factor, ModifiableSeries targetUpperSeries, ModifiableSeries targetLowerSeries, final int offsetPosition, final boolean openBar) {
		// The window reads positions offsetPosition to offsetPosition+period-1. Example: period 3
		// at offset 2 needs 5 values and returns if fewer exist.
		if (offsetPosition+this.getRequiredPoints(period) > Math.min(sourceHighs.getValueCount(), sourceLows.getValueCount())) { return; }
		
		double sUpper = 0D;
		double sLower = 0D;
		
		for (int i = 0; i < period; ++i) {
			final int relativePosition = offsetPosition+i;
			double highValue = sourceHighs.getValueUnchecked(relativePosition);
			final double lowValue = sourceLows.getValueUnchecked(relativePosition);
			final double averageValue = (highValue+lowValue) / 2D;
			final double spreadValue = highValue-lowValue;
			
			// relative spread of the bar, scaled by the factor to widen the band
			highValue = spreadValue/averageValue;
			sUpper += sourceHighs.getValueUnchecked(relativePosition)*(highValue*1000D*factor*2D+1D);
			sLower += (1D-highValue*1000D*factor*2D)*sourceLows.getValueUnchecked(relativePosition);
		}
		
		// Dividing by period turns the sums into averages over the window.
		final double upperValue = sUpper / (double)period;
		final double lowerValue = sLower / (double)period;
		
		if (openBar) {
			targetUpperSeries.add(upperValue);
			targetLowerSeries.add(lowerValue);
		}
		else {
			targetUpperSeries.setLatestValue(upperValue);
			targetLowerSeries.setLatestValue(lowerValue);
		}
	}
	
	public final void compute(final Series sourceHighs, final Series sourceLows, final int period, final double factor, final ModifiableSeries targetUpperSeries, final ModifiableSeries targetLowerSeries) {
		targetUpperSeries.clear();
		targetLowerSeries.clear();
		
		final int maxValueCount = Math.min(sourceHighs.getValueCount(), sourceLows.getValueCount());
		final int readOffset = this.getRequiredPoints(period);
		// Example: 5 values with period 3 give valueCount 2, so positions 2, 1 and 0 each produce
		// one point.
		int valueCount = maxValueCount - readOffset;

		if (valueCount < 0) { return; }
		
		while (valueCount >= 0) {
			// Always passes true so each point is appended, oldest first.
			this.compute(sourceHighs, sourceLows, period, factor, targetUpperSeries, targetLowerSeries, valueCount, true);
			--valueCount;
		}
	}

	public final int getRequiredPoints(final int period) {
		return period;
	}

	public final int getSourceMinimumPoints(final int period) {
		return period;
	}
}
