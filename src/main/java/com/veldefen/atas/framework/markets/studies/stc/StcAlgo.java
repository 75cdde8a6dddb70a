/*
 * Computes the Schaff Trend Cycle in stages. First it takes the difference of a fast and a slow
 * EMA of the source. Then it takes a stochastic of that difference over period and smooths it
 * halfway toward each new value. Finally it repeats the stochastic and smoothing on the result.
 * Each stage writes to its own series, and the next stage reads that series' latest values. The
 * full overload clears every series and feeds the source from its highest index down to 0 through
 * the incremental overload.
 */
package com.veldefen.atas.framework.markets.studies.stc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * Schaff Trend Cycle (STC)
 */
public class StcAlgo extends IndicatorAlgo {

	// --- Constructors ---

	public StcAlgo(final String code) {
		super(code, new String[] { "EMA" });
	}

	// --- Methods ---

	private void computeFrac(final Series source, final int period, final ModifiableSeries dest, final boolean added) {

		// Both extremes are taken over a period-long window at offset 0, which is the newest value
		// of source.
		final double min = computeMin(source, period, 0);
		final double max = computeMax(source, period, 0);

		double newFrac = 0;

		// When max is not a number, the previous dest value is carried forward, or 0 when dest
		// has no usable value.
		if (!Double.isNaN(max)) {
			final double fLow = max - min;
			// A flat window (max equal to min) leaves newFrac at 0 instead of dividing by zero.
			// For example, with min -2, max 3 and latest 0.5 the result is 2.5 / 5 * 100 = 50.
			if (fLow != 0) {
				newFrac = (source.getLatestValue() - min) / fLow * 100;
			}
			if (!Double.isNaN(newFrac)) {
				if (added) {
					dest.add(newFrac);
				} else {
					dest.setLatestValue(newFrac);
				}
			}
		} else {

			// Copy previous value from current (dest) series
			double previousValue = 0.0;

			// A NaN latest value (for example an empty dest) is replaced with 0, so dest always
			// gets a number on this path.
			if (!Double.isNaN(dest.getLatestValue())) {
				previousValue = dest.getLatestValue();
			}

			if (added) {
				dest.add(previousValue);
			} else {
				dest.setLatestValue(previousValue);
			}
		}
	}

	public final void compute(final Series source,
			final int period, final int periodFast, final int periodSlow,
			final ModifiableSeries fastMae,
			final ModifiableSeries slowMae,
			final ModifiableSeries macd,
			final ModifiableSeries frac,
			final ModifiableSeries pf,
			final ModifiableSeries frac2,
			final ModifiableSeries dest,
			final int index,
			final boolean added) {

		// Check if we have enough points for the calculation
		if (source.getValueCount() < index) {
			return;
		}

		double oldVal;

		// The smoothing factor is 2 / (n + 1), so the default fast period of 23 gives 2 / 24,
		// about 0.083, and the slow period of 50 gives about 0.039.
		IndicatorAlgo.EMA.compute(source, periodFast, 2.0 / (periodFast + 1), fastMae, index, added);
		IndicatorAlgo.EMA.compute(source, periodSlow, 2.0 / (periodSlow + 1), slowMae, index, added);

		final double newVal = fastMae.getLatestValue() - slowMae.getLatestValue();

		// The difference is NaN while either EMA has no value yet, and nothing is written to any
		// later stage until both exist.
		if (Double.isNaN(newVal)) {
			return;
		}

		if (added) {
			macd.add(newVal);
		} else {
			macd.setLatestValue(newVal);
		}

		// The stochastic needs a full period of MACD values, so frac, pf, frac2 and dest stay
		// untouched before that.
		if (macd.getValueCount() < period) {
			return;
		}

		computeFrac(macd, period, frac, added);

		if (added) {
			oldVal = pf.getLatestValue();
		} else {
			// When the newest bar is only being updated, pf's latest value belongs to this same
			// bar. So the smoothing starts from the value one step back (index 1).
			oldVal = pf.getValueUnchecked(1);
		}

		final double newVal2;

		if (pf.getValueCount() > 0) {
			// The new value moves halfway toward the new fraction: an old value of 40 and a
			// fraction of 60 give 40 + 20 * 0.5 = 50. The first pf value takes the fraction as it
			// is.
			newVal2 = oldVal + (frac.getLatestValue() - oldVal) * 0.5;
		} else {
			newVal2 = frac.getLatestValue();
		}

		if (Double.isNaN(newVal2)) {
			return;
		}

		if (added) {
			pf.add(newVal2);
		} else {
			pf.setLatestValue(newVal2);
		}

		// The second stochastic runs over pf, so it also waits for a full period of smoothed
		// values.
		if (pf.getValueCount() < period) {
			return;
		}

		computeFrac(pf, period, frac2, added);

		if (added) {
			oldVal = dest.getLatestValue();
		} else {
			oldVal = dest.getValueUnchecked(1);
		}

		final double newVal3;

		if (dest.getValueCount() > 0) {
			// This is the same halfway smoothing as for pf, now applied to frac2. Its result is
			// the final STC value in dest.
			newVal3 = oldVal + (frac2.getLatestValue() - oldVal) * 0.5;
		} else {
			newVal3 = frac2.getLatestValue();
		}

		if (Double.isNaN(newVal3)) {
			return;
		}

		if (added) {
			dest.add(newVal3);
		} else {
			dest.setLatestValue(newVal3);
		}
	}

	public final int getRequiredPoints(final int period, final int periodFast, final int periodSlow) {
		// With the defaults this is max(23, 50) + 10 + 10 = 70 points: one period of warm-up for
		// each stochastic stage on top of the longer EMA.
		return Math.max(periodFast, periodSlow) + period + period;
	}

	public final int getSourceMinimumPoints(final int period, final int periodFast, final int periodSlow) {
		return getRequiredPoints(period, periodFast, periodSlow);
	}

	public final void compute(final Series source,
			final int period, final int periodFast, final int periodSlow,
			final ModifiableSeries fastMae,
			final ModifiableSeries slowMae,
			final ModifiableSeries macd,
			final ModifiableSeries frac,
			final ModifiableSeries pf,
			final ModifiableSeries frac2,
			final ModifiableSeries dest) {

		// Every stage reads its own previous values, so all seven series must start empty for a
		// full rebuild.
		fastMae.clear();
		slowMae.clear();
		macd.clear();
		frac.clear();
		pf.clear();
		frac2.clear();
		dest.clear();

		// Compute every point, from the highest index down to index 0

		final int lastIndex = source.getValueCount() - 1;

		if (lastIndex < 0) {
			return;
		}

		// This walks from the oldest index down to 0, the newest, appending one value per stage
		// per point, as a live feed would.
		for (int index = lastIndex; index >= 0; index--) {
			compute(source,
					period, periodFast, periodSlow,
					fastMae, slowMae, macd, frac, pf, frac2,
					dest,
					index, true);
		}
	}
}
