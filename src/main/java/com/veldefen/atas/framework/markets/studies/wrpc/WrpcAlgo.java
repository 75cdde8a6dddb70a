package com.veldefen.atas.framework.markets.studies.wrpc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * Computes RSI from closes and subtracts four levels from it. It smooths each difference with an
 * EMA, then turns each smoothed difference into a price line below or above the close.
 */
public class WrpcAlgo extends IndicatorAlgo {

	/**
	 * The constructor.
	 * @param code the algo code
	 */
	public WrpcAlgo(final String code) {
		// Names the algorithms this one calls, RSI and EMA.
		super(code, new String[] {"RSI", "EMA"});
	}

	/**
	 * The algo method. The output ModifiableSeries passed as parameter will contain the calculated data.
	 * @param closes the source
	 * @param tempAverageGain temporal data, never to be added to a study instance
	 * @param tempAverageLoss temporal data, never to be added to a study instance
	 * @param tempRsi temporal data, never to be added to a study instance
	 * @param tempRsiOverBought temporal data, never to be added to a study instance
	 * @param tempRsiOverSold temporal data, never to be added to a study instance
	 * @param tempRsiUNZ temporal data, never to be added to a study instance
	 * @param tempRsiLNZ temporal data, never to be added to a study instance
	 * @param tempRsiOBMA temporal data, never to be added to a study instance
	 * @param tempRsiOSMA temporal data, never to be added to a study instance
	 * @param tempRsiUNZMA temporal data, never to be added to a study instance
	 * @param tempRsiLNZMA temporal data, never to be added to a study instance
	 * @param s1 where the first output line will be stored in
	 * @param s2 where the second output line will be stored in
	 * @param s3 where the third output line will be stored in
	 * @param s4 where the fourth output line will be stored in
	 * @param index the index is the starting point of the source from which the function calculates the value.
	 */
	public final void compute(final Series closes, 
			final int period, final int smoothing, final int overbought, final int oversold, 
			final int upperNeutralZone, final int lowerNeutralZone, 
			final ModifiableSeries tempAverageGain, final ModifiableSeries tempAverageLoss, final ModifiableSeries tempRsi, 
			final ModifiableSeries tempRsiOverBought, final ModifiableSeries tempRsiOverSold, 
			final ModifiableSeries tempRsiUNZ, final ModifiableSeries tempRsiLNZ, 
			final ModifiableSeries tempRsiOBMA, final ModifiableSeries tempRsiOSMA, 
			final ModifiableSeries tempRsiUNZMA, final ModifiableSeries tempRsiLNZMA, 
			final ModifiableSeries s1, final ModifiableSeries s2, 
			final ModifiableSeries s3, final ModifiableSeries s4, 
			final int index, final boolean append) {
		
		if (closes.getValueCount() < index) return;

		// RSI must come first: every later step reads the latest value of tempRsi.
		IndicatorAlgo.RSI.compute(closes, period, 
				tempAverageGain, tempAverageLoss, tempRsi, 
				index, append);
		
		// Distance of RSI from the level; RSI 75 with overbought 70 gives 5. While RSI is still
		// NaN, the step stops here and no series after it is written.
		final double rsiOverbought = tempRsi.getLatestValue() - overbought;
		if (Double.isNaN(rsiOverbought)) return;
		// Each series is written only if the one before it was, so the temp series grow together
		// and stay aligned.
		if (append) {
			tempRsiOverBought.add(rsiOverbought);
		} else {
			tempRsiOverBought.setLatestValue(rsiOverbought);
		}
		
		final double rsiOversold = tempRsi.getLatestValue() - oversold;
		if (Double.isNaN(rsiOversold)) return;
		if (append) {
			tempRsiOverSold.add(rsiOversold);
		} else {
			tempRsiOverSold.setLatestValue(rsiOversold);
		}
		
		
		final double rsiUNZ = tempRsi.getLatestValue() - upperNeutralZone;
		if (Double.isNaN(rsiUNZ)) return;
		if (append) {
			tempRsiUNZ.add(rsiUNZ);
		} else {
			tempRsiUNZ.setLatestValue(rsiUNZ);
		}
		
		final double rsiLNZ = tempRsi.getLatestValue() - lowerNeutralZone;
		if (Double.isNaN(rsiLNZ)) return;
		if (append) {
			tempRsiLNZ.add(rsiLNZ);
		} else {
			tempRsiLNZ.setLatestValue(rsiLNZ);
		}

		
		// The double cast avoids int division, which would give 0 for any smoothing of 2 or more.
		// Smoothing 1 gives alpha 1, so each EMA equals its input; smoothing 9 gives 0.2.
		final double alpha = 2 / ((double) smoothing + 1d);
		
		// Index 0 is the value just written above. The same append flag keeps each EMA series the
		// same length as its source.
		IndicatorAlgo.EMA.compute(tempRsiOverBought, smoothing, alpha, tempRsiOBMA, 0, append);
		IndicatorAlgo.EMA.compute(tempRsiOverSold, smoothing, alpha, tempRsiOSMA, 0, append);
		IndicatorAlgo.EMA.compute(tempRsiUNZ, smoothing, alpha, tempRsiUNZMA, 0, append);
		IndicatorAlgo.EMA.compute(tempRsiLNZ, smoothing, alpha, tempRsiLNZMA, 0, append);
		
		// close * (1 - smoothed offset / 100). Close 100 with offset 5 gives 95, and a negative
		// offset puts the line above the close.
		final double s1Value = closes.getValueUnchecked(index) - (closes.getValueUnchecked(index) * ((tempRsiOBMA.getLatestValue() / 100)));
		
		// While an EMA is still NaN, this output and all later ones are skipped for the step.
		if (Double.isNaN(s1Value)) return;
		if (append) {
			s1.add(s1Value);
		} else {
			s1.setLatestValue(s1Value);
		}
		
		final double s2Value = closes.getValueUnchecked(index) - (closes.getValueUnchecked(index) * ((tempRsiOSMA.getLatestValue() / 100)));
		
		if (Double.isNaN(s2Value)) return;
		if (append) {
			s2.add(s2Value);
		} else {
			s2.setLatestValue(s2Value);
		}
		
		// s3 comes from the lower neutral zone and s4 from the upper one.
		final double s3Value = closes.getValueUnchecked(index) - (closes.getValueUnchecked(index) * ((tempRsiLNZMA.getLatestValue() / 100)));
		
		if (Double.isNaN(s3Value)) return;
		if (append) {
			s3.add(s3Value);
		} else {
			s3.setLatestValue(s3Value);
		}
		
		final double s4Value = closes.getValueUnchecked(index) - (closes.getValueUnchecked(index) * ((tempRsiUNZMA.getLatestValue() / 100)));
		
		if (Double.isNaN(s4Value)) return;
		if (append) {
			s4.add(s4Value);
		} else {
			s4.setLatestValue(s4Value);
		}

	}
	
	/**
	 * The algo method. The output ModifiableSeries passed as parameter will contain the calculated data.
	 * This method computes all values starting from the last point in the series.
	 * @param closes the source
	 * @param tempAverageGain temporal data, never to be added to a study instance
	 * @param tempAverageLoss temporal data, never to be added to a study instance
	 * @param tempRsi temporal data, never to be added to a study instance
	 * @param tempRsiOverBought temporal data, never to be added to a study instance
	 * @param tempRsiOverSold temporal data, never to be added to a study instance
	 * @param tempRsiUNZ temporal data, never to be added to a study instance
	 * @param tempRsiLNZ temporal data, never to be added to a study instance
	 * @param tempRsiOBMA temporal data, never to be added to a study instance
	 * @param tempRsiOSMA temporal data, never to be added to a study instance
	 * @param tempRsiUNZMA temporal data, never to be added to a study instance
	 * @param tempRsiLNZMA temporal data, never to be added to a study instance
	 * @param s1 where the first output line will be stored in
	 * @param s2 where the second output line will be stored in
	 * @param s3 where the third output line will be stored in
	 * @param s4 where the fourth output line will be stored in
	 */
	public final void compute(final Series closes,			
			final int period, final int smoothing, final int overbought, final int oversold, 
			final int upperNeutralZone, final int lowerNeutralZone, 
			final ModifiableSeries tempAverageGain, final ModifiableSeries tempAverageLoss, final ModifiableSeries tempRsi, 
			final ModifiableSeries tempRsiOverBought, final ModifiableSeries tempRsiOverSold, 
			final ModifiableSeries tempRsiUNZ, final ModifiableSeries tempRsiLNZ, 
			final ModifiableSeries tempRsiOBMA, final ModifiableSeries tempRsiOSMA, 
			final ModifiableSeries tempRsiUNZMA, final ModifiableSeries tempRsiLNZMA, 
			final ModifiableSeries s1, final ModifiableSeries s2, 
			final ModifiableSeries s3, final ModifiableSeries s4) {
		
		// Every step adds values, so all series, temps included, must start empty for a rebuild.
		tempAverageGain.clear();
		tempAverageLoss.clear();
		tempRsi.clear();
		tempRsiOverBought.clear();
		tempRsiOverSold.clear();
		tempRsiUNZ.clear();		
		tempRsiLNZ.clear();
		tempRsiOBMA.clear();
		tempRsiOSMA.clear();
		tempRsiUNZMA.clear();
		tempRsiLNZMA.clear();
		s1.clear();
		s2.clear();
		s3.clear();
		s4.clear();

		// Starts at the oldest close, count - 1, and moves to 0, so each step finds the older
		// point's values as the latest. Empty closes give -1 and return at once.
		int index = closes.getValueCount() - 1;
		
		if (index < 0) return;
		
		while (index >= 0) {
			compute(closes, period, smoothing, overbought, oversold,
					upperNeutralZone, lowerNeutralZone, tempAverageGain, 
					tempAverageLoss, tempRsi, 
					tempRsiOverBought, tempRsiOverSold, tempRsiUNZ, tempRsiLNZ, tempRsiOBMA, tempRsiOSMA, tempRsiUNZMA, tempRsiLNZMA,
					s1, s2, s3, s4, index, true);
			index = index - 1;
		}
	}

	public int getRequiredPoints(int period) {
		return period;
	}

	public final int getSourceMinimumPoints(int period) {
		return period;
	}

}
