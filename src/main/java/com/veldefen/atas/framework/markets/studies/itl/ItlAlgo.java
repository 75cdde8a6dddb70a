/*
 * Computes an instantaneous trendline and a lag line from closes, one bar per call. Bars are
 * visited from the highest index down to 0, and barIndex + 1 and barIndex + 2 are read as the
 * previous closes, so index 0 is the newest bar. The per-bar overload picks its formula by how
 * many itrend values already exist: the first three copy the close, the next four average three
 * closes, and after that a recursive filter on alpha and the two previous itrend values takes
 * over. With beforeCurrent false each threshold rises by one, because the value being replaced is
 * already counted.
 */
package com.veldefen.atas.framework.markets.studies.itl;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * ITL algo
 */
public class ItlAlgo extends IndicatorAlgo {
	public ItlAlgo(String code) {
		super(code);
	}

	public final void compute(Series sourceCloses, double alpha, ModifiableSeries outputItrend, ModifiableSeries outputLag,
			int barIndex, boolean beforeCurrent) {

		// A NaN close skips the bar entirely, so neither series grows for it.
		if (Double.isNaN(sourceCloses.getValueUnchecked(barIndex))) {
			return;
		}
		double threshold;
		if (beforeCurrent) {
			// compute
			threshold = 3;
		} else {
			// recompute
			threshold = 4;
		}
		// Warm-up phase: while fewer than three values exist (four when replacing), itrend just
		// copies the close.
		if (outputItrend.getValueCount() < threshold) {
			if (beforeCurrent) {
				outputItrend.add(sourceCloses.getValueUnchecked(barIndex));
			} else {
				outputItrend.setLatestValue(sourceCloses.getValueUnchecked(barIndex));
			}
			// Lag begins at the third itrend: with closes 10, 11, 12 (12 newest), lag = 2 * 12 -
			// 10 = 14.
			if (outputItrend.getValueCount() > threshold - 1) {
				double value = ((2 * outputItrend.getLatestValue() - outputItrend.getValueUnchecked(2)));

				if (beforeCurrent) {
					outputLag.add(value);
				} else {
					outputLag.setLatestValue(value);
				}
			}
			return;
		}
		if (beforeCurrent) {
			// compute
			threshold = 7;
		} else {
			// recompute
			threshold = 8;
		}
		if (outputItrend.getValueCount() < threshold) {
			// Second phase: (close + 2 * previous close + close two back) / 4; for closes 10, 11,
			// 12 (newest first) this gives (10 + 22 + 12) / 4 = 11.
			double value = (sourceCloses.getValueUnchecked(barIndex) + 2 * sourceCloses.getValueUnchecked(barIndex + 1) + sourceCloses
					.getValueUnchecked(barIndex + 2)) / 4;
			if (beforeCurrent) {
				outputItrend.add(value);
			} else {
				outputItrend.setLatestValue(value);
			}
		} else {
			double itrend1;
			double itrend2;
			// When appending, the two previous itrend values sit at index 0 and index 1; when
			// replacing, index 0 is the value being overwritten, so they shift to indexes 1 and 2.
			if (beforeCurrent) {
				itrend1 = outputItrend.getLatestValue();
				itrend2 = outputItrend.getValueUnchecked(1);
			} else {
				itrend1 = outputItrend.getValueUnchecked(1);
				itrend2 = outputItrend.getValueUnchecked(2);
			}
			// With alpha 0.07 the close weights are 0.068775, 0.00245 and -0.066325, and the
			// itrend weights are 1.86 and -0.8649; all five sum to 1, so a constant close yields a
			// constant itrend.
			double value = (alpha - alpha * alpha / 4) * sourceCloses.getValueUnchecked(barIndex) + 0.5 * alpha * alpha
					* sourceCloses.getValueUnchecked(barIndex + 1) - (alpha - 0.75 * alpha * alpha)
					* sourceCloses.getValueUnchecked(barIndex + 2) + 2 * (1 - alpha) * itrend1 - (1 - alpha)
					* (1 - alpha) * itrend2;

			if (beforeCurrent) {
				outputItrend.add(value);
			} else {
				outputItrend.setLatestValue(value);
			}
		}
		// Lag is 2 * newest itrend - itrend two places back, written once for every bar past the
		// warm-up.
		double value = ((2 * outputItrend.getLatestValue() - outputItrend.getValueUnchecked(2)));
		if (beforeCurrent) {
			outputLag.add(value);
		} else {
			outputLag.setLatestValue(value);
		}
	}

	/**
	 * Clears both outputs, then replays every bar in append mode from the highest index down to 0.
	 */
	public final void compute(Series sourceCloses, double alpha, ModifiableSeries outputItrend, ModifiableSeries outputLag) {
		outputItrend.clear();
		outputLag.clear();

		int lastSourceBar = sourceCloses.getValueCount() - 1;
		if (lastSourceBar < 0) {
			return;
		}
		int startBar = lastSourceBar;

		for (int barIndex = startBar; barIndex >= 0; barIndex--) {
			compute(sourceCloses, alpha, outputItrend, outputLag, barIndex, true);
		}
	}

	/**
	 * A constant 3 that ignores alpha.
	 */
	public final int getRequiredPoints(double alpha) {
		return 3;
	}

	/**
	 * ItlSettings reports this constant 1 as its minimum source points; alpha is not used.
	 */
	public final int getSourceMinimumPoints(double alpha) {
		return 1;
	}

}
