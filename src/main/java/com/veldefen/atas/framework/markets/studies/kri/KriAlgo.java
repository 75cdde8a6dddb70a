/*
 * Computes KRI as the percentage gap between a close and the simple moving average ending at the
 * same index, either for one index or for the whole series.
 */
package com.veldefen.atas.framework.markets.studies.kri;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class KriAlgo extends IndicatorAlgo {

	public KriAlgo(final String argCode) {
		super(argCode, new String[] {"SMA"});
	}
	
	private final double compute(final Series argSourceCloses, final int argPeriod, final int argIndex) {
		
		// Example: close 105 and average 100 give (105 - 100) * 100 / 100 = 5; a zero average
		// yields an infinite or NaN result.
		return (argSourceCloses.getValueUnchecked(argIndex) - IndicatorAlgo.SMA.compute(argSourceCloses, argPeriod, argIndex)) * 100 / IndicatorAlgo.SMA.compute(argSourceCloses, argPeriod, argIndex);
	}
	
	public final void compute(final Series argSourceCloses, final int argPeriod, final ModifiableSeries argResult, final int argIndex, final boolean argAddNew) {
		// With 20 closes and period 14, index 6 passes (6 + 14 = 20) and index 7 returns early,
		// leaving the result unchanged.
		if ((argIndex + this.getSourceMinimumPoints(argPeriod)) > argSourceCloses.getValueCount()) {
			return;
		}
		
		final double latestKri = this.compute(argSourceCloses, argPeriod, argIndex);
		
		if (argAddNew) {
			argResult.add(latestKri);
		} else {
			argResult.setLatestValue(latestKri);
		}
	}
	
	public void compute(final Series argSourceCloses, final int argPeriod, final ModifiableSeries argResult) {
		argResult.clear();
		
		// Walking from count minus period down to 0 adds count - period + 1 values, e.g. 7 for 20
		// closes and period 14; fewer closes than the period leaves the result empty.
		int index = argSourceCloses.getValueCount() - this.getRequiredPoints(argPeriod);
		if (index < 0) {
			return;
		}
		
		while (index >= 0) {
			this.compute(argSourceCloses, argPeriod, argResult, index--, true);
		}
	}
	
	public final int getRequiredPoints(final int argPeriod) {
		
		return argPeriod;
	}
	
	public final int getSourceMinimumPoints(final int argPeriod) {
		
		return argPeriod;
	}
}
