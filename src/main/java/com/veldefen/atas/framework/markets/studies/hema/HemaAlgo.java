/*
 * Computes double exponential smoothing of closes. Each step blends the close into the previous
 * smoothed value plus trend, then smooths the change into a new trend. The full compute clears
 * both outputs and runs the per-bar compute from the oldest bar to the newest.
 */
package com.veldefen.atas.framework.markets.studies.hema;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class HemaAlgo extends IndicatorAlgo {

	public HemaAlgo(String code) {
		super(code);
	}

	public final int getSourceMinimumPoints(int period, int trendPeriod) {
		return 1;
	}

	public final int getRequiredPoints(int period, int trendPeriod) {
		return 1;
	}
	
	public final void compute(Series sourceCloses, int period, int trendPeriod, ModifiableSeries hema, ModifiableSeries trend) {
		hema.clear();
		trend.clear();

		int i = sourceCloses.getValueCount() - getRequiredPoints(period, trendPeriod);
		if (i < 0) { // safe check
			return;
		}

		for (; i >= 0; --i) {
			this.compute(sourceCloses, period, trendPeriod, hema, trend, i, true);
		}
	}
	
	public final void compute(Series sourceCloses, int period, int trendPeriod, ModifiableSeries hema, ModifiableSeries trend, int shift, boolean appended) {
		if (getRequiredPoints(period, trendPeriod) + shift > sourceCloses.getValueCount()) {
			return;
		}
		
		// The oldest bar seeds the outputs with its close and a zero trend.
		if (sourceCloses.getValueCount() - 1 == shift) {
			if (appended) {
				hema.add(sourceCloses.getValueUnchecked(shift));
				trend.add(0);
			} else {
				hema.setLatestValue(sourceCloses.getValueUnchecked(shift));
				trend.setLatestValue(0);
			}
			
			return;
		}
		
		// Index of the previous output: 0 when adding, 1 when replacing the latest.
		final int i = !appended ? 1 : 0;
		
		// exponential smoothing factors for the value and the trend
		final double d = 2d / (period + 1d);
		final double d1 = 2d / (trendPeriod + 1d);

		// Example: period 3 and trend period 3 give d = d1 = 0.5. Previous hema 10, trend 0 and
		// close 12 give hmaVal 6 + 0.5 * 10 = 11 and trendVal (11 - 10) * 0.5 = 0.5.
		final double hmaVal = sourceCloses.getValueUnchecked(shift) * d + ((1d - d) * (hema.getValueUnchecked(i) + trend.getValueUnchecked(i)));
		final double trendVal = (hmaVal - hema.getValueUnchecked(i)) * d1 + ((1d - d1) * trend.getValueUnchecked(i));
		
		if (appended) {
			hema.add(hmaVal);
			trend.add(trendVal);
		} else {
			hema.setLatestValue(hmaVal);
			trend.setLatestValue(trendVal);
		}
	}
	
}
