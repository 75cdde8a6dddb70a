/*
 * Computes the TDI by chaining three other algorithms. An RSI of the closes is written into
 * working series, then Bollinger bands, a price average and a signal average are all taken over
 * that RSI. The positional compute handles one step, and the overload without a position rebuilds
 * from empty by calling it once per eligible position.
 */
package com.veldefen.atas.framework.markets.studies.tdi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class TdiAlgo extends IndicatorAlgo {

	public TdiAlgo(String code) {
		super(code, new String[]{ "RSI", "BB", "SMA" });
	}

	public void compute(Series closes, int rsiPeriodLength, int pricePeriodLength, int signalPeriodLength, int volatility, double deviations, ModifiableSeries tempAverageGain, ModifiableSeries tempAverageLoss, ModifiableSeries tempRsi, ModifiableSeries tempBollMiddle, ModifiableSeries outUp, ModifiableSeries outDown, ModifiableSeries outMiddle, ModifiableSeries outPrice, ModifiableSeries outSignal, int pos, boolean movePtsOnly) {
		// Only the RSI step uses pos. The three later steps always work at position 0 of the RSI
		// series, so they must run after tempRsi has been updated.
		IndicatorAlgo.RSI.compute(closes, rsiPeriodLength, tempAverageGain, tempAverageLoss, tempRsi, pos, movePtsOnly);
		IndicatorAlgo.BB.compute(tempRsi, volatility, deviations, outMiddle, outUp, outDown, 0, movePtsOnly);
		IndicatorAlgo.SMA.compute(tempRsi,pricePeriodLength, outPrice, 0, movePtsOnly);
		IndicatorAlgo.SMA.compute(tempRsi,signalPeriodLength, outSignal, 0, movePtsOnly);	
	}

	public final int getRequiredPoints(int rsiPeriodLength, int pricePeriodLength, int signalPeriodLength, int volatility) {
		// With the defaults 13, 2, 3 and 34 this gives max(max(13 + 34, 2), 3) = 47 points.
		return Math.max(Math.max(rsiPeriodLength + volatility, pricePeriodLength), signalPeriodLength);
	}
	
	public void compute(Series closes, int rsiPeriodLength, int pricePeriodLength, int signalPeriodLength, int volatility, double deviations, ModifiableSeries tempAverageGain, ModifiableSeries tempAverageLoss, ModifiableSeries tempRsi, ModifiableSeries tempBollMiddle, ModifiableSeries outUp, ModifiableSeries outDown, ModifiableSeries outMiddle, ModifiableSeries outPrice, ModifiableSeries outSignal) {
		tempAverageGain.clear();
		tempAverageLoss.clear();
		tempRsi.clear();
		outUp.clear();
		outDown.clear();
		outMiddle.clear();
		outPrice.clear();
		outSignal.clear();
		
		// recompute every position that has enough source points behind it
		for (int dstPos = closes.getValueCount()-getSourceMinimumPoints(rsiPeriodLength, pricePeriodLength, signalPeriodLength, volatility); dstPos >= 0; dstPos--) {
			this.compute(closes, rsiPeriodLength, pricePeriodLength, signalPeriodLength, volatility, deviations, tempAverageGain, tempAverageLoss, tempRsi, tempBollMiddle, outUp, outDown, outMiddle, outPrice, outSignal, dstPos, true);
		}
	}
	
	/**
	 * Only the RSI period limits the starting position; the other lengths are accepted but not
	 * used.
	 */
	public final int getSourceMinimumPoints(int rsiPeriodLength, int pricePeriodLength, int signalPeriodLength, int volatility) {
		return rsiPeriodLength;
	}
}
