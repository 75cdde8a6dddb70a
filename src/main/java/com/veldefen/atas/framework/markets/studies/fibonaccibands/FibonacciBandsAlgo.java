/*
 * Builds eight bands around an exponential moving average of the closes, each offset by a multiple
 * of the average true range. The per-point compute first updates the EMA series, then reads its
 * latest value and adds or subtracts ATR times 1.62, 2.62, 4.23 or 1 to give the upper and lower
 * bands. The full compute clears every series and calls the per-point compute from the highest
 * usable startIndex down to 0, always appending.
 */
package com.veldefen.atas.framework.markets.studies.fibonaccibands;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class FibonacciBandsAlgo extends IndicatorAlgo {

	public FibonacciBandsAlgo(String code) {
		super(code, new String[]{"EMA", "ATR"});
	}
	
	public final int getSourceMinimumPoints(int maPeriod, int atrPeriod) {
		// Returns the larger of the two periods, which is the count the bands need;
		// getRequiredPoints covers only the EMA.
		return (Math.max(maPeriod, atrPeriod));
	}
	
	public final int getRequiredPoints(int maPeriod, int atrPeriod) {
		return maPeriod;
	} 
	
	public final void compute(Series highs, Series lows, Series closes, int maPeriod, int atrPeriod, ModifiableSeries tempMae, ModifiableSeries targetUpperB1, ModifiableSeries targetUpperB2, ModifiableSeries targetUpperB3, ModifiableSeries targetUpperB4, ModifiableSeries targetLowerB1, ModifiableSeries targetLowerB2, ModifiableSeries targetLowerB3, ModifiableSeries targetLowerB4, int startIndex, boolean append) {
		// Uses the shortest of the three input series. With maPeriod 14 and 20 points, startIndex
		// 6 passes, and startIndex 7 returns before anything is written.
		if (getRequiredPoints(maPeriod, atrPeriod) + startIndex > Math.min(Math.min(highs.getValueCount(), lows.getValueCount()), closes.getValueCount())) {
			return;
		}	
		double value;		
		// EMA smoothing factor: maPeriod 14 gives 2 / 15, about 0.133.
		double alpha = 2.0d / (maPeriod + 1);
		// Must run before the bands, which read tempMae's latest value as their centre.
		IndicatorAlgo.EMA.compute(closes, maPeriod, alpha, tempMae, startIndex, append);
		// the bands also need enough points for the ATR
		if (getSourceMinimumPoints(maPeriod, atrPeriod) + startIndex > Math.min(Math.min(highs.getValueCount(), lows.getValueCount()), closes.getValueCount())) {
			return;
		}
		// With an EMA of 100 and an ATR of 2, upper B1 to B4 come out at 103.24, 105.24, 108.46
		// and 102, and lower B1 to B4 at 96.76, 94.76, 91.54 and 98. ATR is computed again for
		// each band with the same arguments.
		value = tempMae.getLatestValue() + (IndicatorAlgo.ATR.compute(closes, highs, lows, atrPeriod, startIndex) * 1.62d);
		if (append) {
			targetUpperB1.add(value);
		} else {
			targetUpperB1.setLatestValue(value);
		}
	
		value = tempMae.getLatestValue() + (IndicatorAlgo.ATR.compute(closes, highs, lows, atrPeriod, startIndex) * 2.62d);
		if (append) {
			targetUpperB2.add(value);
		} else {
			targetUpperB2.setLatestValue(value);
		}

		value = tempMae.getLatestValue() + (IndicatorAlgo.ATR.compute(closes, highs, lows, atrPeriod, startIndex) * 4.23d);
		if (append) {
			targetUpperB3.add(value);
		} else {
			targetUpperB3.setLatestValue(value);
		}
	

		value = tempMae.getLatestValue() + (IndicatorAlgo.ATR.compute(closes, highs, lows, atrPeriod, startIndex) * 1);
		if (append) {
			targetUpperB4.add(value);
		} else {
			targetUpperB4.setLatestValue(value);
		}
	

		value = tempMae.getLatestValue() - (IndicatorAlgo.ATR.compute(closes, highs, lows, atrPeriod, startIndex) * 1.62d);
		if (append) {
			targetLowerB1.add(value);
		} else {
			targetLowerB1.setLatestValue(value);
		}


		value = tempMae.getLatestValue() - (IndicatorAlgo.ATR.compute(closes, highs, lows, atrPeriod, startIndex) * 2.62d);
		if (append) {
			targetLowerB2.add(value);
		} else {
			targetLowerB2.setLatestValue(value);
		}


		value = tempMae.getLatestValue() - (IndicatorAlgo.ATR.compute(closes, highs, lows, atrPeriod, startIndex) * 4.23d);
		if (append) {
			targetLowerB3.add(value);
		} else {
			targetLowerB3.setLatestValue(value);
		}


		value = tempMae.getLatestValue() - (IndicatorAlgo.ATR.compute(closes, highs, lows, atrPeriod, startIndex) * 1d);
		if (append) {
			targetLowerB4.add(value);
		} else {
			targetLowerB4.setLatestValue(value);
		}
		
	}
	
	public final void compute(Series highs, Series lows, Series closes, int maPeriod, int atrPeriod, ModifiableSeries tempMae, ModifiableSeries targetUpperB1, ModifiableSeries targetUpperB2, ModifiableSeries targetUpperB3, ModifiableSeries targetUpperB4, ModifiableSeries targetLowerB1, ModifiableSeries targetLowerB2, ModifiableSeries targetLowerB3, ModifiableSeries targetLowerB4) {
		// All nine series are emptied so that the appends below rebuild them from scratch.
		targetUpperB1.clear();
		targetUpperB2.clear();
		targetUpperB3.clear();
		targetUpperB4.clear();
		targetLowerB1.clear();
		targetLowerB2.clear();
		targetLowerB3.clear();
		targetLowerB4.clear();
		tempMae.clear();
		// Starts from the shortest input count minus maPeriod. With maPeriod 10, atrPeriod 20 and
		// 25 points, startIndex runs from 15 down to 0, so tempMae gets 16 values. The bands get
		// only the 6 values from startIndex 5 to 0, because the ATR check rejects the rest.
		int startIndex = Math.min(Math.min(highs.getValueCount(), lows.getValueCount()), closes.getValueCount()) - getRequiredPoints(maPeriod, atrPeriod);
		if (startIndex < 0) {
			return;
		}
		
		while (startIndex >= 0) {
			compute(highs, lows, closes, maPeriod, atrPeriod, tempMae, targetUpperB1, targetUpperB2, targetUpperB3, targetUpperB4, targetLowerB1, targetLowerB2, targetLowerB3, targetLowerB4, startIndex, true); 
			startIndex--;
		}	
		
	}
	
}
