/*
 * Normalizes RVI values to their position within a recent range and smooths four such positions
 * with weights 4, 3, 2 and 1. The result is rescaled to run around zero and written to srvi, and
 * trigger is then derived from the srvi value at index 1. The static compute works on one start
 * index. The per-index instance compute calls it four times, and the full compute calls the
 * per-index one for each index.
 */
package com.veldefen.atas.framework.markets.studies.srvi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class SrviAlgo extends IndicatorAlgo {
	public SrviAlgo(String code) {
		super(code, new String[] { "RVI" });
	}

	/**
	 * Returns where the RVI at sourceStartIndex lies between the lowest and highest RVI over
	 * period indexes starting there, as a fraction; e.g. rvi 0.3 with low 0.1 and high 0.5 gives
	 * 0.5, and a NaN first RVI gives NaN.
	 */
	public static double compute(final Series rviOpens, final Series rviHighs, final Series rviLows, final Series rviCloses,
			final int period, final int sourceStartIndex) {

		final double rvi = IndicatorAlgo.RVI.compute(rviOpens, rviHighs, rviLows, rviCloses, sourceStartIndex);
		if (Double.isNaN(rvi)) {
			return Double.NaN;
		}

		double rviH = rvi;
		double rviL = rvi;
		double rviV;

		// Starting at i = 0 includes rvi itself, so the result stays within 0..1; a NaN rviV fails
		// both comparisons and leaves the bounds unchanged.
		for (int i = 0; i < period; i++) {
			rviV = IndicatorAlgo.RVI.compute(rviOpens, rviHighs, rviLows, rviCloses, sourceStartIndex + i);
			if (rviH < rviV) {
				rviH = rviV;
			}
			if (rviL > rviV) {
				rviL = rviV;
			}
		}

		// A flat range would divide by zero, so 0 is returned instead.
		if (rviH == rviL) {
			return 0;
		}

		return (rvi - rviL) / (rviH - rviL);
	}

	public final int getRequiredPoints(final int period) {
		// The four weighted start indexes are covered on top of the period window.
		return period + 4;
	}

	public final int getSourceMinimumPoints(final int period) {
		return period + 4;
	}

	public final void compute(final Series rviOpens, final Series rviHighs, final Series rviLows, final Series rviCloses,
			final int period, final ModifiableSeries srvi, final ModifiableSeries trigger) {
		srvi.clear();
		trigger.clear();

		// Walks from the last index that both highs and lows have down to 0, appending; indexes
		// with too few points after them are dropped by the count check in the per-index compute.
		for (int i = Math.min(rviHighs.getValueCount(), rviLows.getValueCount()) - 1; i >= 0; i--) {
			compute(rviOpens, rviHighs, rviLows, rviCloses, period, srvi, trigger, i, true);
		}
	}

	public final void compute(final Series rviOpens, final Series rviHighs, final Series rviLows, final Series rviCloses,
			final int period, final ModifiableSeries srvi, final ModifiableSeries trigger, final int sourceStartIndex,
			final boolean appendToList) {
		// Only the highs count is checked here.
		if (rviHighs.getValueCount() < sourceStartIndex + getRequiredPoints(period)) {
			return;
		}
		// Weights 4+3+2+1 sum to 10, so the average stays within 0..1; e.g. four values of 0.75
		// give 0.75.
		double val = (4 * compute(rviOpens, rviHighs, rviLows, rviCloses, period, sourceStartIndex)
				+ 3 * compute(rviOpens, rviHighs, rviLows, rviCloses, period, sourceStartIndex + 1)
				+ 2 * compute(rviOpens, rviHighs, rviLows, rviCloses, period, sourceStartIndex + 2)
				+ compute(rviOpens, rviHighs, rviLows, rviCloses, period, sourceStartIndex + 3)) / 10.0;

		// Maps 0..1 onto -1..1; the 0.75 above becomes 0.5.
		val = 2 * (val - 0.5);

		// A NaN from any of the four normalized values ends here, and neither series is written.
		if (Double.isNaN(val)) {
			return;
		}

		if (appendToList) {
			srvi.add(val);
		} else {
			srvi.setLatestValue(val);
		}

		// trigger reads srvi index 1, so it needs at least two srvi values.
		if (srvi.getValueCount() < 2) {
			return;
		}

		// Reads the srvi value at index 1; e.g. 0.5 there gives 0.52 times 0.96 = 0.4992.
		val = (srvi.getValueUnchecked(1) + 0.02) * 0.96;
		if (Double.isNaN(val)) {
			return;
		}

		if (appendToList) {
			trigger.add(val);
		} else {
			trigger.setLatestValue(val);
		}
	}
}
