/*
 * Computes a stochastic of a cyber cycle. The cycle and its trigger are first updated in the
 * working series by IndicatorAlgo.CC. The four newest cycle values are then each scaled into their
 * min-max window, and a 4-3-2-1 weighted average of them is mapped from 0..1 to -1..1. A trigger
 * is derived from the previous SCC value. The seven-argument compute clears everything and replays
 * every index.
 */
package com.veldefen.atas.framework.markets.studies.scc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class SccAlgo extends IndicatorAlgo {

	public SccAlgo(final String code) {
		// Declares CC as the algorithm this one depends on, matching the IndicatorAlgo.CC call in
		// compute.
		super(code, new String[] { "CC" });
	}

	/**
	 * Returns where the value at index lies between the minimum and maximum that computeMin and
	 * computeMax give for period. Example: with min 2, max 6 and value 5 it returns 0.75. A flat
	 * window returns 0 instead of dividing by zero.
	 */
	public double compute(final ModifiableSeries tempCC, final int period, final int index) {
		double low = computeMin(tempCC, period, index);
		final double high = computeMax(tempCC, period, index);
		if (high != low) {
			low = (tempCC.getValueUnchecked(index) - low) / (high - low);
		} else {
			low = 0;
		}
		return low;

	}

	public final void compute(final Series closes, final double alpha, final int period, final ModifiableSeries tempcc, final ModifiableSeries tempCcTrigger,
			final ModifiableSeries scc, final ModifiableSeries trigger, final int index, final boolean add) {
		// The cyber cycle is kept from its first bar, so that its recursion has earlier values to
		// build on; the stochastic needs enough source values for this index.
		IndicatorAlgo.CC.compute(closes, alpha, period, tempcc, tempCcTrigger, index, add);
		// Source values must cover index + period + 4.
		if (closes.getValueCount() < index + getRequiredPoints(period)) {
			return;
		}
		// Four cycle values are needed for the weighted terms at positions 0 to 3.
		if (tempcc.getValueCount() < 4) {
			return;
		}
		double sccice = 4 * compute(tempcc, period, 0);
		sccice += 3 * compute(tempcc, period, 1);
		sccice += 2 * compute(tempcc, period, 2);
		sccice += 1 * compute(tempcc, period, 3);
		// The weights sum to 10. Example: four terms of 0.75 give 7.5, then (0.75 - 0.5) * 2 =
		// 0.5; terms in 0..1 give a result in -1..1.
		sccice = (sccice / 10 - 0.5) * 2;
		if (Double.isNaN(sccice)) {
			return;
		}
		if (add) {
			scc.add(sccice);
		} else {
			scc.setLatestValue(sccice);
		}
		// When adding, the threshold is 2 and the read uses position minim - 1; when overwriting,
		// it is 3 and uses minim - 2, so both read position 1.
		int minim = 4 - 1;
		if (add) {
			minim--;
		}
		if (scc.getValueCount() >= minim) {
			// the trigger is based on the previous scc value
			double ins = 0.96 * (scc.getValueUnchecked(add ? minim - 1 : minim - 2) + 0.02);
			if (add) {
				trigger.add(ins);
			} else {
				trigger.setLatestValue(ins);
			}
		}

	}

	public final void compute(final Series closes, final double alpha, final int period, final ModifiableSeries tempCC, final ModifiableSeries tempCcTrigger,
			final ModifiableSeries scc, final ModifiableSeries trigger) {
		tempCC.clear();
		tempCcTrigger.clear();
		scc.clear();
		trigger.clear();
		// Starts at the largest index and counts down to 0, appending one value per index.
		int index = closes.getValueCount() - 1;
		if (index < 0) {
			return;
		}
		for (; index >= 0; index--) {
			compute(closes, alpha, period, tempCC, tempCcTrigger, scc, trigger, index, true);
		}
	}

	public final int getRequiredPoints(final int period) {
		// Four more than period, matching the four weighted terms.
		return period + 4;
	}

	public final int getSourceMinimumPoints(final int period) {
		return period + 4;
	}

}
