/*
 * Computes a flow ratio: the sum of the latest period AD values divided by the sum of volumes over
 * the same period. Each step first runs the AD dependency declared in the constructor for one
 * offset, writing into a series owned by the caller, and produces a ratio only once that series
 * holds period values. The full compute clears both outputs and walks every offset from the oldest
 * bar down to 0. The offset-based compute does a single step, appending or replacing the latest
 * value.
 */
package com.veldefen.atas.framework.markets.studies.cmf;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class CmfAlgo extends IndicatorAlgo {

	public CmfAlgo(final String code) {
		super(code, new String[] {"AD"});
	}

	/**
	 * Sums period volumes starting at offset; this is the divisor of the ratio.
	 */
	private final double compute(final Series inputCloses, final Series inputHighs, final Series inputLows, final Series inputVolumes, final int period, final int offset) {

		double volumes = 0;

		for (int i = 0; i < period; i++) {
			volumes += inputVolumes.getValue(offset + i);
		}

		return volumes;
	}
	
	public final void compute(final Series inputCloses, final Series inputHighs, final Series inputLows, final Series inputVolumes, final int period,
			final ModifiableSeries acdOutput, final ModifiableSeries cmfOutput, final int offset, final boolean isContinuous) {
		
		final int availableSourceDataPoints = Math.max(inputCloses.getValueCount(),
						Math.max(inputHighs.getValueCount(),
						Math.max(inputLows.getValueCount(), inputVolumes.getValueCount())));
		
		// Each step needs only one source point; the period is enforced later by the check on the
		// AD count.
		final int requiredPoints = this.getRequiredPoints(period);
		
		if ((offset + requiredPoints) > availableSourceDataPoints) {
			return;
		}
		
		// AD runs for this offset first, so the newest AD value belongs to the same bar as the
		// ratio being computed.
		IndicatorAlgo.AD.compute(inputCloses, inputHighs, inputLows, inputVolumes, acdOutput, offset, isContinuous);
		
		//Wait for ACD to fill.
		if (acdOutput.getValueCount() < period) {
			return;
		}
		
		// Sums the AD values at indices 0 to period-1.
		double sumAcd = 0;
		
		for (int i = 0; i < period; i++) {
			sumAcd += acdOutput.getValue(i);
			inputVolumes.getValue(offset + i);
		}
		
		final double dividend = compute(inputCloses, inputHighs, inputLows, inputVolumes, period, offset);
		
		// Example: period 3, AD values 10, -5, 4 and volumes 100, 200, 300 give 9 / 600 = 0.015. A
		// volume sum of zero makes the double division yield infinity or NaN, which is stored as
		// it is.
		final double cmf = sumAcd / dividend;
		
		if (isContinuous) {
			cmfOutput.add(cmf);
		} else {
			cmfOutput.setLatestValue(cmf);
		}
	}

	public final void compute(final Series inputCloses, final Series inputHighs, final Series inputLows, final Series inputVolumes, final int period,
			final ModifiableSeries acdOutput, final ModifiableSeries cmfOutput) {
		
		cmfOutput.clear();
		acdOutput.clear();
		
		final int availableSourceDataPoints = Math.min(Math.min(inputCloses.getValueCount(), inputHighs.getValueCount()),
						Math.min(inputLows.getValueCount(), inputVolumes.getValueCount()));
		
		final int requiredPoints = this.getRequiredPoints(period);
		
		// requiredPoints is 1, so every bar gets an AD step; with 25 points and period 21 the
		// offsets run from 24 to 0, and if each step adds one AD value, ratios start at the 21st,
		// giving 5.
		int offset = availableSourceDataPoints - requiredPoints;

		if (offset < 0) {
			return;
		}

		for ( ; offset >= 0; offset--) {
			this.compute(inputCloses, inputHighs, inputLows, inputVolumes, period, acdOutput, cmfOutput, offset, true);
		}
	}
	
	public final int getRequiredPoints(final int period) {
		return 1;
	}
	
	/**
	 * Number of source points needed before the first ratio can appear.
	 */
	public final int getSourceMinimumPoints(final int period) {
		return period;
	}
}
