package com.veldefen.atas.framework.markets.studies.zs;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class ZsAlgo extends IndicatorAlgo {

	public ZsAlgo(String code) {
		super(code, new String[] {"SMA", "SD"});
	}
	
	/**
	 * Computes one value: (close at pointsSkip - SMA) / SD. If there are too few points or any
	 * result is NaN, it returns without touching output.
	 */
	public final void compute(final Series source,
								   final int period, 
								   final double deviation,
								   final ModifiableSeries output,
								   final int pointsSkip,
								   final boolean cloneOnFirstAdd) {
		// Period 20 and pointsSkip 3 need at least 23 points.
		if(source.getValueCount() < (getSourceMinimumPoints(period) + pointsSkip)) {
			return;
		}
		final double SMA = IndicatorAlgo.SMA.compute(source, period, pointsSkip);
		final double SD = IndicatorAlgo.SD.compute(source, period, deviation, pointsSkip);
		
		if(Double.isNaN(SD) || Double.isNaN(SMA)) {
			return;
		}
		
		final double value = (source.getValueUnchecked(pointsSkip) - SMA) / SD;
		
		if(Double.isNaN(value)) {
			return;
		}
		if(cloneOnFirstAdd) {
			output.add(value);
		} else {
			output.setLatestValue(value);
		}
	}
	
	public final void compute(final Series source,
								 final int period, 
								 final double deviation,
								 final ModifiableSeries output) {
	
		output.clear();
		
		// Example: 25 points with period 20 gives a minimum of 20, so skips run 5 down to 0.
		// Counting down appends the newest value (skip 0) last.
		int pointsSkip = source.getValueCount() - getSourceMinimumPoints(period);
		
		if(pointsSkip < 0) {
			return;
		}
		
		for (; pointsSkip >= 0; pointsSkip--) {
			
			compute(source, period, deviation, output, pointsSkip, true);
			
		}		
	}

	/**
	 * One less than getSourceMinimumPoints.
	 */
	public int getRequiredPoints(final int period) {
		return period-1;
	}
	
	/**
	 * Returns the required minimum of source points for the provided
	 * period. 
	 * @return the required minimum source points for the provided period
	 */
	public final int getSourceMinimumPoints(final int period) {
		return period;
	}

}
