/*
 * Computes a smoothed high-minus-low range and then its percent change over rocPeriod points. The
 * range is an exponential moving average seeded with a simple mean of maPeriod ranges and stored
 * in a temp series owned by the caller, which the PCT_CHANGE dependency declared in the
 * constructor then reads. The full compute clears both outputs and walks offsets from the oldest
 * complete window down to 0. The offset-based compute handles one point, either appending it or
 * overwriting the latest.
 */
package com.veldefen.atas.framework.markets.studies.chv;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class ChvAlgo extends IndicatorAlgo {

	public ChvAlgo(final String code) {
		super(code, new String[] {"PCT_CHANGE"});
	}

	/**
	 * Seeds with the mean of maPeriod ranges starting at index when previousMae is NaN; otherwise
	 * applies one EMA step. Example: ranges 2 and 4 with maPeriod 2 seed 3; a next range of 6 with
	 * smoothFactor 2/3 gives 6*2/3 + 3/3 = 5.
	 */
	private final double computeHighMinusLowMAE(final Series highs, final Series lows, final double smoothFactor, final int maPeriod, final double previousMae, final int index) {
		
		if (Double.isNaN(previousMae)) {
			double mae = 0;
			
			for (int i = 0; i < maPeriod; i++) {
				mae += (highs.getValue(index + i)
						- lows.getValue(index + i));
			}
			mae /= maPeriod;
			
			return mae;
		} else {
			return (highs.getValue(index)
					- lows.getValue(index))
					* smoothFactor
					+ (1d - smoothFactor) * previousMae;
		}
	}
	
	public final void compute(final Series highs, final Series lows, final int maPeriod, final double smoothFactor, final int rocPeriod,
			final ModifiableSeries tempMaeOutput, final ModifiableSeries chvOutput, final int offset, final boolean isContinuous) {

		// Uses the shorter of the two sources, so index reads stay inside both.
		final int availableDataPoints =	Math.min(Math.min(highs.getValueCount(), lows.getValueCount()), lows.getValueCount());
		// Producing an MAE needs only maPeriod points; rocPeriod matters only to the
		// percent-change step.
		final int requiredPoints = this.getRequiredPoints(maPeriod, rocPeriod);
		final int requiredSourcePoints = offset + requiredPoints;

		if (requiredSourcePoints > availableDataPoints) {
			return;
		}
		
		double previousMae;
		
		// When appending, the previous MAE is the latest stored value; when overwriting the
		// latest, it is the value at index 1, so the value being replaced is not smoothed into
		// itself.
		if (isContinuous) {
			previousMae = tempMaeOutput.getLatestValue();
		} else {
			previousMae = tempMaeOutput.getValue(1);
		}
		
		final double mae = computeHighMinusLowMAE(highs, lows, smoothFactor, maPeriod, previousMae, offset);
		
		// A NaN MAE stops the step here, leaving both outputs as they were.
		if (Double.isNaN(mae)) {
			return;
		}
		
		if (isContinuous) {
			tempMaeOutput.add(mae);
		} else {
			tempMaeOutput.setLatestValue(mae);
		}
		
		//Running PCT_CHANGE.
		PCT_CHANGE.compute(tempMaeOutput, rocPeriod, chvOutput, 0, isContinuous);
	}

	public final void compute(final Series highs, final Series lows, final int maPeriod, final double smoothFactor, final int rocPeriod,
			final ModifiableSeries tempMaeOutput, final ModifiableSeries chvOutput) {
		
		chvOutput.clear();
		tempMaeOutput.clear();
		
		final int availableDataPoints =	Math.min(Math.min(highs.getValueCount(), lows.getValueCount()), lows.getValueCount());
		final int requiredPoints = this.getRequiredPoints(maPeriod, rocPeriod);

		// Starts at the oldest window that still has maPeriod points; with 12 points and maPeriod
		// 10 the offsets run 2, 1, 0, giving three MAE values, the first one being the seed.
		int offset = availableDataPoints - requiredPoints;

		if (offset < 0) {
			return;
		}

		for ( ; offset >= 0; offset--) {
			this.compute(highs, lows, maPeriod, smoothFactor, rocPeriod, tempMaeOutput, chvOutput, offset, true);
		}
	}
	
	public final int getRequiredPoints(final int maPeriod, final int rocPeriod) {
		return maPeriod;
	}

	/**
	 * Sum of both periods, e.g. 10 and 10 give 20, which is more than getRequiredPoints counts.
	 */
	public final int getSourceMinimumPoints(final int maPeriod, final int rocPeriod) {
		return (maPeriod + rocPeriod);
	}
}
