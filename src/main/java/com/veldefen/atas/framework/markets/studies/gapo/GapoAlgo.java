package com.veldefen.atas.framework.markets.studies.gapo;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * Implementation of Gapo algorithm - used by {@link Gapo} data container.
 */
public class GapoAlgo extends IndicatorAlgo {
	
	// === CONSTRUCTORS ===
	
	/**
	 * Default constructor.
	 *
	 * @param code the code parameter.
	 */
	public GapoAlgo(final String code) {
		super(code);
	}
	
	
	// === PUBLIC METHODS ===

	/**
	 * Computes the value at the given offset from the end and either adds it
	 * or replaces the latest value of the result.
	 */
	public final void compute(final Series highs, final Series lows, final int period, 
			final ModifiableSeries result, final int offsetFromEnd, final boolean added) {
		// Needs offsetFromEnd + period values in the shorter of the two series; otherwise nothing
		// is written.
		if (offsetFromEnd + getRequiredPoints(period) > Math.min(highs.getValueCount(), lows.getValueCount())) {
			return;
		}
		double value;
		double high = computeMax(highs, period, offsetFromEnd);
		value = high - computeMin(lows, period, offsetFromEnd);
		// Logarithm of the range in base period: a range of 10 with period 100 gives 0.5. A zero
		// range gives negative infinity and a negative one NaN.
		value = Math.log(value) / Math.log(period);
		if (added) {
			result.add(value);
		} else {
			result.setLatestValue(value);
		}
	}
	

	/**
	 * Recomputes the whole result series.
	 */
	public final void compute(final Series highs, final Series lows, final int period, final ModifiableSeries result) {
		result.clear();

		// Start at the oldest offset the guard allows; 105 bars with period 100 start at 5, giving
		// six values.
		int offset = Math.min(highs.getValueCount(), lows.getValueCount()) - getRequiredPoints(period);
		if (offset < 0) {
			return;
		}
		
		// Runs oldest to newest so values are appended in time order.
		for (; offset >= 0; --offset) {
			compute(highs, lows, period, result, offset, true);
		}
	}
	

	public final int getRequiredPoints(final int period) {
		return period;
	}

	public final int getSourceMinimumPoints(final int period) {
		return period;
	}
}
