package com.veldefen.atas.framework.markets.studies.cbci;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.rsi.RsiAlgo;
import com.veldefen.atas.framework.markets.studies.sma.SmaAlgo;

/**
 * Composite index: the momentum of one RSI plus an SMA of a second RSI, with a fast and a slow SMA
 * of that sum.
 */
public class CbciAlgo extends IndicatorAlgo {
	public CbciAlgo(String code) {
		super(code, new String[] { "RSI", "SMA", "MOM" });
	}

	/**
	 * Computes one step at sourceStartIndex. Each stage reads the latest value of the series the
	 * previous stage has just written, so the RSIs must run before MOM and SMA. insertMode appends
	 * to every series; otherwise the latest values are overwritten.
	 */
	public final void compute(Series source, int period1, int period2, int period3, int period4, int period5, int period6, ModifiableSeries tempFactor1, ModifiableSeries tempFactor2, ModifiableSeries tempFactor3, ModifiableSeries tempFactor4, ModifiableSeries tempFactor5, ModifiableSeries tempFactor6, ModifiableSeries tempFactor7, ModifiableSeries tempFactor8, ModifiableSeries output1, ModifiableSeries output2, ModifiableSeries output3, int sourceStartIndex, boolean insertMode) {
		if (sourceStartIndex + getRequiredPoints(period1, period2, period3, period4, period5, period6) > source.getValueCount()) {
			return;
		}
		
		final RsiAlgo rsi = IndicatorAlgo.RSI;
		rsi.compute(source, period1, tempFactor1, tempFactor2, tempFactor3, sourceStartIndex, insertMode);
		IndicatorAlgo.MOM.compute(tempFactor3, period2, tempFactor4, 0, insertMode);
		rsi.compute(source, period3, tempFactor5, tempFactor6, tempFactor7, sourceStartIndex, insertMode);
		final SmaAlgo sma = IndicatorAlgo.SMA;
		sma.compute(tempFactor7, period4, tempFactor8, 0, insertMode);
		
		// composite value: momentum of the RSI plus the SMA of the second RSI
		final double a = tempFactor4.getLatestValue();
		final double b = tempFactor8.getLatestValue();
		final double cb = a + b;
		// The sum is NaN while either part is still warming up. In that case nothing is written to
		// output1 and fast/slow do not advance, so cb begins at the first bar where both parts
		// exist.
		if (Double.isNaN(cb)) {
			return;
		}
		
		if (insertMode) {
			output1.add(cb);
		} else {
			output1.setLatestValue(cb);
		}
		
		sma.compute(output1, period5, output2, 0, insertMode);
		sma.compute(output1, period6, output3, 0, insertMode);
	}

	public final int getRequiredPoints(int period1, int period2, int period3, int period4, int period5, int period6) {
		return Math.min(period1, period3);
	}

	public final int getSourceMinimumPoints(int period1, int period2, int period3, int period4, int period5, int period6) {
		// This is the number of bars needed for a first fast/slow value. With the defaults 14, 9,
		// 3, 3, 13, 33: max(14+9+1, 3+3) + max(13, 33) - 1 = 24 + 33 - 1 = 56.
		return Math.max(period1 + period2 + 1, period3 + period4) + Math.max(period5, period6) - 1;
	}

	public final void compute(Series source, int period1, int period2, int period3, int period4, int period5, int period6, ModifiableSeries tempFactor1, ModifiableSeries tempFactor2, ModifiableSeries tempFactor3, ModifiableSeries tempFactor4, ModifiableSeries tempFactor5, ModifiableSeries tempFactor6, ModifiableSeries tempFactor7, ModifiableSeries tempFactor8, ModifiableSeries output1, ModifiableSeries output2, ModifiableSeries output3) {
		tempFactor1.clear();
		tempFactor2.clear();
		tempFactor3.clear();
		tempFactor4.clear();
		tempFactor5.clear();
		tempFactor6.clear();
		tempFactor7.clear();
		tempFactor8.clear();
		output1.clear();
		output2.clear();
		output3.clear();
		// Index 0 is the latest bar. The loop starts at the oldest index that still leaves
		// getRequiredPoints values and walks down to 0 in insert mode. For example, with 100
		// values and periods 14 and 3, the required count is 3, so i runs from 97 to 0.
		int i = source.getValueCount() - getRequiredPoints(period1, period2, period3, period4, period5, period6);
		if (i < 0) {
			return;
		}
		
		for (; i >= 0; i--) {
			compute(source, period1, period2, period3, period4, period5, period6, tempFactor1, tempFactor2, tempFactor3, tempFactor4, tempFactor5, tempFactor6, tempFactor7, tempFactor8, output1, output2, output3, i, true);
		}
	}
}
