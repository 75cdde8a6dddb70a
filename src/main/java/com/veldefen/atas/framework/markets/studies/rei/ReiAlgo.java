/*
 * Scores high, low and close series into one oscillator value per bar, where offset 0 is the
 * newest bar and larger offsets are older. The private compute scores one offset, and the
 * incremental compute stores that score. The rebuild clears the output and calls the incremental
 * compute from the oldest offset down to 0, so values arrive in time order.
 */
package com.veldefen.atas.framework.markets.studies.rei;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class ReiAlgo extends IndicatorAlgo {
	public ReiAlgo(String code) {
		super(code);
	}

	/**
	 * Each of the period terms is the high change plus the low change over two bars. A term is set
	 * to 0 when all four high tests or all four low tests hold. Dividing by the summed absolute
	 * changes keeps the score within -100 to 100.
	 */
	private final double compute(Series highs, Series lows, Series close, int period,  int offset) {
		double sum1 = 0;
		double sum2 = 0;
		for (int i = 0; i < period; i++) {
			sum1 = sum1 + 1
					* ((highs.getValueUnchecked(i + offset) - highs.getValueUnchecked(i + offset + 2)) + (lows
							.getValueUnchecked(i + offset) - lows.getValueUnchecked(i + offset + 2)))

					* (highs.getValueUnchecked(i + offset + 2) < close.getValueUnchecked(i + offset + 7)
							&& highs.getValueUnchecked(i + offset + 2) < close.getValueUnchecked(i + offset + 8)
							&& highs.getValueUnchecked(i + offset) < highs.getValueUnchecked(i + offset + 5) && highs
							.getValueUnchecked(i + offset) < highs.getValueUnchecked(i + offset + 6) ? 0 : 1)

					* (lows.getValueUnchecked(i + offset + 2) > close.getValueUnchecked(i + offset + 7)
							&& lows.getValueUnchecked(i + offset + 2) > close.getValueUnchecked(i + offset + 8)
							&& lows.getValueUnchecked(i + offset) > lows.getValueUnchecked(i + offset + 5) && lows
							.getValueUnchecked(i + offset) > lows.getValueUnchecked(i + offset + 6) ? 0 : 1);
			sum2 = sum2
					+ (Math.abs(highs.getValueUnchecked(i + offset) - highs.getValueUnchecked(i + offset + 2)) + Math
							.abs(lows.getValueUnchecked(i + offset) - lows.getValueUnchecked(i + offset + 2)));
		}
		// A window with no movement makes sum2 0, and the method then returns 0 rather than
		// dividing by zero.
		return sum2 != 0 ? (sum1 / sum2 * 100) : 0;
	}

	public final void compute(Series highs, Series lows, Series close, int period, ModifiableSeries REI, int offset, boolean increasing) {
		int size = Math.min(Math.min(highs.getValueCount(), lows.getValueCount()), close.getValueCount());
		// The deepest read is offset+period+7, so period 8 at offset 0 needs at least 17 values.
		if (size <= getRequiredPoints(period) + offset) {
			// Not enough data to compute values
			return;
		}

		double REIVal = this.compute(highs, lows, close, period, offset);
		// A NaN high or low in the window makes the score NaN, and nothing is then stored.
		if (Double.isNaN(REIVal)) {
			return;
		}
		// When increasing is false, the current latest value is overwritten in place instead of a
		// new one being appended.
		if (increasing) {
			REI.add(REIVal);
		} else {
			REI.setLatestValue(REIVal);
		}
	}

	public final void compute(Series highs, Series lows, Series close, int period, ModifiableSeries REI) {
		REI.clear();
		int size = Math.min(highs.getValueCount(), lows.getValueCount());
		for (int i = size - 1; i >= 0; --i) {
			this.compute(highs, lows, close, period, REI, i, true);
		}
	}

	/** This study cannot be called with less than this many points for the arguments. */
	public int getRequiredPoints(int period) {
		return 8 + period;
	}

	/** This study cannot be computed with less points than this for the source series. */
	public final int getSourceMinimumPoints(int period) {
		return 8 + period;
	}
}
