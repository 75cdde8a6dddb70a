/*
 * Computes the inverse Fisher transform of a smoothed RSI: RSI is taken from the closes, rescaled,
 * smoothed with WMA, then mapped through (e^(2x)-1)/(e^(2x)+1). The full overload clears every
 * series and walks bars from the highest index down to 0, calling the per-bar overload with
 * beforeCurrent true so that each bar appends. Called with beforeCurrent false, the per-bar
 * overload overwrites the latest values instead.
 */
package com.veldefen.atas.framework.markets.studies.iftrsi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * Iftrsi algo
 */
public class IftrsiAlgo extends IndicatorAlgo {
	/**
	 * Constructor
	 * 
	 * @param code
	 *            algo code
	 */
	public IftrsiAlgo(String code) {
		super(code, new String[] { "RSI", "WMA" });
	}

	public final void compute(Series sourceCloses, int period, int smoothedPeriod, ModifiableSeries outputTempAverageGain,
			ModifiableSeries outputTempAverageLoss, ModifiableSeries outputTempRSI, ModifiableSeries outputTempWma,
			ModifiableSeries output, int barIndex, boolean beforeCurrent) {
		// With period 14 and 20 closes, bars 6 and above return here without touching any series,
		// and only bars 5 down to 0 get an RSI value.
		if ((barIndex + getRequiredPoints(period, smoothedPeriod)) > sourceCloses.getValueCount()) {
			return;
		}
		double rsi_value = RSI.compute(sourceCloses, period, outputTempAverageGain, outputTempAverageLoss, barIndex,
				beforeCurrent);
		if (beforeCurrent) {
			// RSI is stored centred on 50 and scaled by 0.1, e.g. 70 becomes 2.0, before smoothing.
			outputTempRSI.add(0.1 * (rsi_value - 50));
		} else {
			outputTempRSI.setLatestValue(0.1 * (rsi_value - 50));
		}

		// WMA needs period + smoothedPeriod closes; with 14, 9 and 30 closes, only bars 7 down to
		// 0 pass (barIndex + 23 <= 30), while the bars before them only grow outputTempRSI.
		if ((barIndex + getSourceMinimumPoints(period, smoothedPeriod)) > sourceCloses.getValueCount()) {
			return;
		}
		// Smooths outputTempRSI at index 0 rather than at barIndex and writes into outputTempWma,
		// whose latest value is read next.
		WMA.compute(outputTempRSI, smoothedPeriod, outputTempWma, 0, beforeCurrent);

		double wmaLatestValue = outputTempWma.getLatestValue();
		// This is tanh of the smoothed value, so it lies between -1 and 1; for example w = 2.0
		// (RSI 70) gives about 0.964.
		double value = (Math.exp(2 * wmaLatestValue) - 1) / (Math.exp(2 * wmaLatestValue) + 1);

		// A NaN result is dropped, so output never receives NaN.
		if (Double.isNaN(value)) {
			return;
		}
		if (beforeCurrent) {
			output.add(value);
		} else {
			output.setLatestValue(value);
		}
	}

	/**
	 * Full rebuild: every series is cleared first because the per-bar overload only appends in
	 * this mode, and an empty closes series leaves them all empty.
	 */
	public final void compute(Series sourceCloses, int period, int smoothedPeriod, ModifiableSeries outputTempAverageGain,
			ModifiableSeries outputTempAverageLoss, ModifiableSeries outputTempRSI, ModifiableSeries outputTempWma,
			ModifiableSeries output) {
		outputTempWma.clear();
		outputTempAverageGain.clear();
		outputTempAverageLoss.clear();
		outputTempRSI.clear();
		output.clear();

		int lastSourceBar = sourceCloses.getValueCount() - 1;
		if (lastSourceBar < 0) {
			return;
		}
		int startBar = lastSourceBar - 1;

		for (int barIndex = startBar; barIndex >= 0; barIndex--) {
			compute(sourceCloses, period, smoothedPeriod, outputTempAverageGain, outputTempAverageLoss, outputTempRSI,
					outputTempWma, output, barIndex, true);
		}
	}

	/**
	 * smoothedPeriod is ignored here: the RSI step alone needs period + 1 closes.
	 */
	public final int getRequiredPoints(int period, int smoothedPeriod) {
		return period + 1;
	}

	/**
	 * This is the figure IftrsiSettings reports as its minimum source points.
	 */
	public final int getSourceMinimumPoints(int period, int smoothedPeriod) {
		return period + smoothedPeriod;
	}

}
