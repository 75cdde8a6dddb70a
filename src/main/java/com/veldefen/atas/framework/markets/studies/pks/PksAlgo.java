package com.veldefen.atas.framework.markets.studies.pks;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * Algorithm averaging PKF values into percent K, smoothed by a Simple Moving Average into percent D.
 */
public class PksAlgo extends IndicatorAlgo {

	/**
	 * Instantiates a new pks algo.
	 * 
	 * @param algoCode
	 *            the algo code
	 */
	public PksAlgo(final String algoCode) {
		// Declares the algorithms this one relies on: PKF for each raw value and SMA for percent
		// D.
		super(algoCode, new String[] { "PKF", "SMA" });
	}

	/**
	 * Computes percent K and percent D at the given shift.
	 * 
	 * @param highs
	 *            the highs
	 * @param lows
	 *            the lows
	 * @param closes
	 *            the closes
	 * @param k
	 *            the k
	 * @param slowPeriod
	 *            the slow period
	 * @param fastPeriod
	 *            the fast period
	 * @param percentK
	 *            the percent k
	 * @param percentD
	 *            the percent d
	 * @param shift
	 *            the shift
	 * @param forceAppend
	 *            the force append
	 */
	public final void compute(final Series highs, final Series lows, final Series closes, final int k,
			final int slowPeriod, final int fastPeriod, final ModifiableSeries percentK,
			final ModifiableSeries percentD, final int shift, final boolean forceAppend) {
		// check if there are enough available points
		if (shift + this.getRequiredPoints(k, slowPeriod, fastPeriod) > Math.min(
				Math.min(highs.getValueCount(), lows.getValueCount()), closes.getValueCount())) {
			// There are too few points in the shortest of the three sources for a full window at
			// this shift, so nothing is written. With k=5 and slowPeriod=5, shift 0 needs 9
			// points.
			return;
		}
		// set value for percentK by averaging inner Pkf values over slowPeriod points at current shift
		double value = 0.0d;
		// percentK is the mean of PKF over shifts shift to shift+slowPeriod-1, where a higher
		// shift is an older point.
		for (int i = 0; i < slowPeriod; i++) {
			value += IndicatorAlgo.PKF.compute(highs, lows, closes, k, shift + i);
		}
		// slowPeriod must be at least 1. With 0 this would divide 0.0 by zero and store NaN.
		value /= slowPeriod;
		if (forceAppend) {
			percentK.add(value);
		} else {
			percentK.setLatestValue(value);
		}
		// compute percentD as Simple Moving Average of percentK
		IndicatorAlgo.SMA.compute(percentK, fastPeriod, percentD, 0, forceAppend);
	}

	/**
	 * Computes percent K and percent D over all available points.
	 * 
	 * @param highs
	 *            the highs series
	 * @param lows
	 *            the lows series
	 * @param closes
	 *            the closes series
	 * @param k
	 *            the k
	 * @param slowPeriod
	 *            the slow period
	 * @param fastPeriod
	 *            the fast period
	 * @param percentK
	 *            the percent k
	 * @param percentD
	 *            the percent d
	 */
	public final void compute(final Series highs, final Series lows, final Series closes, final int k,
			final int slowPeriod, final int fastPeriod, final ModifiableSeries percentK,
			final ModifiableSeries percentD) {
		// Every step below appends, so both outputs must start empty.
		percentK.clear();
		percentD.clear();
		// adjust shift so that percentK would have latest value at position 0, by subtracting required points
		int shift = Math.min(Math.min(highs.getValueCount(), lows.getValueCount()), closes.getValueCount())
				- this.getRequiredPoints(k, slowPeriod, fastPeriod);
		// With fewer source points than required, the outputs stay empty.
		if (shift < 0) {
			return;
		}
		// Walks from the oldest computable shift down to 0, so the values are appended in time
		// order. With 20 points and k=5, slowPeriod=5, shift starts at 11 and 12 values are added.
		while (shift >= 0) {
			this.compute(highs, lows, closes, k, slowPeriod, fastPeriod, percentK, percentD, shift--, true);
		}
	}

	/**
	 * Gets the required points.
	 * 
	 * @param k
	 *            the k
	 * @param slowPeriod
	 *            the slow period
	 * @param fastPeriod
	 *            the fast period
	 * 
	 * @return the required points
	 */
	public final int getRequiredPoints(final int k, final int slowPeriod, final int fastPeriod) {
		// Source points needed for one percentK value; fastPeriod is not used. With k=5 and
		// slowPeriod=5 this gives 9.
		return k + slowPeriod - 1;
	}

	/**
	 * Gets the source minimum points.
	 * 
	 * @param k
	 *            the k
	 * @param slowPeriod
	 *            the slow period
	 * @param fastPeriod
	 *            the fast period
	 * 
	 * @return the source minimum points
	 */
	public final int getSourceMinimumPoints(final int k, final int slowPeriod, final int fastPeriod) {
		// Adds fastPeriod-1 more percentK values so that a first percentD can exist. The defaults
		// 5, 5 and 8 give 16.
		return k + slowPeriod + fastPeriod - 2;
	}

}
