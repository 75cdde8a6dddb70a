/*
 * Computes the KST line as a weighted sum of four averaged rates of change of one series, and a
 * signal line as a simple moving average of the KST values already written. The per-index method
 * writes one KST value and then the signal; the whole-series method clears both outputs and calls
 * it for every index.
 */
package com.veldefen.atas.framework.markets.studies.kst;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * Calculates KST study.
 */
public class KstAlgo extends IndicatorAlgo {

	public KstAlgo(final String code) {
		super(code, new String[] { "ROC", "SMA" });
	}

	/**
	 * Execute KST
	 * 
	 * @param series
	 */
	public final void compute(final Series series, final int rocPeriod1,
			final int rocPeriod2, final int rocPeriod3, final int rocPeriod4,
			final int maPeriod1, final int maPeriod2, final int maPeriod3,
			final int maPeriod4, final int signalPeriod,
			final ModifiableSeries kstSeries,
			final ModifiableSeries signalSeries, final int index,
			final boolean addNew) {

		// Check required number of value count exists.
		if (series.getValueCount() - 1/* requiredValue */< index) {
			return;
		}

		// Each sum collects maPeriodN rates of change, each over rocPeriodN, starting at index and
		// stepping to higher, older indices.
		double sum1 = 0, sum2 = 0, sum3 = 0, sum4 = 0;

		for (int i = 0; i < maPeriod1; i++) {
			sum1 += IndicatorAlgo.ROC.compute(series, rocPeriod1, index + i);
		}

		for (int i = 0; i < maPeriod2; i++) {
			sum2 += IndicatorAlgo.ROC.compute(series, rocPeriod2, index + i);
		}

		for (int i = 0; i < maPeriod3; i++) {
			sum3 += IndicatorAlgo.ROC.compute(series, rocPeriod3, index + i);
		}

		for (int i = 0; i < maPeriod4; i++) {
			sum4 += IndicatorAlgo.ROC.compute(series, rocPeriod4, index + i);
		}

		// Averages are weighted 1 to 4; e.g. averages 2, 1, 0.5 and 0.25 give 2 + 2 + 1.5 + 1 =
		// 6.5.
		final double kstValue = sum1 / maPeriod1 * 1 + sum2 / maPeriod2 * 2
				+ sum3 / maPeriod3 * 3 + sum4 / maPeriod4 * 4;

		// A NaN result returns before either series is touched, so a skipped index adds nothing to
		// the KST or the signal series.
		if (Double.isNaN(kstValue)) {
			return;
		}

		if (addNew) {
			kstSeries.add(kstValue);
		} else {
			kstSeries.setLatestValue(kstValue);
		}

		// Runs after the KST value is stored, since the signal averages the newest KST values
		// starting at index 0.
		IndicatorAlgo.SMA.compute(kstSeries, signalPeriod, signalSeries, 0,
				addNew);
	}

	/**
	 * Execute KST
	 * 
	 * @param series
	 */
	public final void compute(final Series series, final int rocPeriod1,
			final int rocPeriod2, final int rocPeriod3, final int rocPeriod4,
			final int maPeriod1, final int maPeriod2, final int maPeriod3,
			final int maPeriod4, final int signalPeriod,
			final ModifiableSeries kstSeries,
			final ModifiableSeries signalSeries) {

		kstSeries.clear();
		signalSeries.clear();
	
		int index = series.getValueCount() - 1;
		if (index < 0) {
			return;
		}

		// Execute KST algorithm for each index, oldest first
		while (index >= 0) {

			compute(series, rocPeriod1, rocPeriod2, rocPeriod3, rocPeriod4,
					maPeriod1, maPeriod2, maPeriod3, maPeriod4, signalPeriod,
					kstSeries, signalSeries, index--, true);
		}
	}

}
