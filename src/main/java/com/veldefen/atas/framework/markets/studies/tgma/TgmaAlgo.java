/*
 * Computes a moving average from two parts: the simple moving average at a position and the mean
 * of the SMA values over a window of samplingPeriod positions starting there. The weighted
 * difference between the two shifts the result away from the plain SMA.
 */
package com.veldefen.atas.framework.markets.studies.tgma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class TgmaAlgo extends IndicatorAlgo {
	
	public TgmaAlgo(String code) {
		super(code, new String[]{"SMA"});
	}

	private final double compute(final Series source, final int period,final int samplingPeriod,  final int position) {
		// weighting factor derived from the ratio of period to sampling period
		final double g = ( period - 1 ) * ( ( ((double)period * 1.0 / (double)samplingPeriod)) )
						/  ((double)period -  ( ((double)period * 1.0 / (double)samplingPeriod)));
		double sumSamplingSma = 0.0;
		// Averages the SMAs at position, position + 1, and so on up to position + samplingPeriod −
		// 1. The first of these terms is the same SMA used on its own below.
		for(int s = 0 ; s < samplingPeriod ; s++){
			sumSamplingSma += SMA.compute(source,period,position + s);
		}

		return ( g + 1.0 )* (SMA.compute(source,period,position) ) - (g * ( sumSamplingSma / ((double)samplingPeriod) ) );
	}
	
	public final void compute(final Series source, final int period,final int samplingPeriod, final ModifiableSeries output, final int position, final boolean append) {
		// Needs position + period + samplingPeriod − 1 values, for example 269 at position 0 with
		// 220 and 50, because the farthest SMA reaches that far.
		if(source.getValueCount() < getRequiredPoints(period, samplingPeriod) + position) {
			return;
		}

		final double result = compute(source, period,samplingPeriod, position);


		// A NaN result is skipped, which leaves output shorter than the source.
		if (Double.isNaN(result)) {
			return;
		}

		if (append) {
			output.add(result);
		} else {
			output.setLatestValue(result);
		}
	}


	public final void compute(final Series source, final int period , final int samplingPeriod, final ModifiableSeries output) {

		output.clear();

		final int sourceDataCount = source.getValueCount();
		// Clears the output, then appends from the largest position down to 0.
		for (int s = sourceDataCount - 1; s >= 0; s--) {
			compute(source, period,samplingPeriod, output, s, true);
		}
	}

	public final int getRequiredPoints(int period, int samplingPeriod) {
		return period + samplingPeriod - 1;
	}

	public final int getSourceMinimumPoints(int period, int samplingPeriod) {
		return getRequiredPoints(period, samplingPeriod);
	}
}
