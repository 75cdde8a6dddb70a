/*
 * Computes the three lines from closes, highs and lows over one period. The eight-argument compute
 * does one step at a given offset, either appending or overwriting. The seven-argument compute
 * clears the outputs and repeats that step from the oldest offset that has enough data down to
 * offset 0, the same offset updateData uses.
 */
package com.veldefen.atas.framework.markets.studies.kc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class KcAlgo extends IndicatorAlgo {
	/**
	 * Passes the codes of the algorithms this one calls.
	 */
	public KcAlgo(String code) {
		super(code, new String[] { 
			"SMA",
			"ATR"
		});
	}
	/**
	 * Equals the period, since each of the three averages needs a full window of period values.
	 */
	public final int getSourceMinimumPoints(int period) {
		return period;
	}
	public final void compute(Series closes, Series highs, Series lows, int period,
			             ModifiableSeries kcMiddleLine,
			   			 ModifiableSeries kcUpperLine,
			   	         ModifiableSeries kcLowerLine,
			                int offset, boolean isNewBar) {
		// Skips the step when the shortest input holds fewer than period + offset values; for
		// example, period 10 at offset 3 needs at least 13 values.
		if(getSourceMinimumPoints(period)+offset>Math.min(Math.min(closes.getValueCount(), highs.getValueCount()), lows.getValueCount())) {
			return;
		}
		
	    final double highsSMA = IndicatorAlgo.SMA.compute(highs, period, offset);
	    final double lowsSMA = IndicatorAlgo.SMA.compute(lows, period, offset);
	    final double closesSMA = IndicatorAlgo.SMA.compute(closes, period, offset);
	    
	    // The middle value is the mean of the three averages: highs 12, lows 8 and closes 10 give
	    // 10, and an ATR of 2 then puts upper at 13 and lower at 7.
	    final double kcHighs = (highsSMA + lowsSMA + closesSMA) / 3;
	    final double kcUppers = kcHighs + 1.5 * IndicatorAlgo.ATR.compute(closes, highs, lows, period, offset); 
	    final double kcLowers = kcHighs - 1.5 * IndicatorAlgo.ATR.compute(closes, highs, lows, period, offset); 
	    
		// Each call appends to all three lines or overwrites all three, so the lines stay the same
		// length.
		if(isNewBar) {
			kcMiddleLine.add(kcHighs);
			kcUpperLine.add(kcUppers);
			kcLowerLine.add(kcLowers);
		} else {
			kcMiddleLine.setLatestValue(kcHighs);
			kcUpperLine.setLatestValue(kcUppers);
			kcLowerLine.setLatestValue(kcLowers);
		}
	}
	
	public final void compute(Series closes, Series highs, Series lows, int period,
            					ModifiableSeries kcMiddleLine,
            					ModifiableSeries kcUpperLine,
            					ModifiableSeries kcLowerLine) {
		kcMiddleLine.clear();
		kcUpperLine.clear();
		kcLowerLine.clear();
		// With 12 values in each input and period 10, the loop runs offsets 2, 1 and 0 and appends
		// three values in that order.
		int calculationOffset = Math.min(Math.min(closes.getValueCount(), highs.getValueCount()), lows.getValueCount()) - getRequiredPoints(period);
		// Fewer values than period leaves the lines empty after the clears above.
		if(calculationOffset<0) {
			return;
		}
		while(calculationOffset>=0) {
			compute(closes, highs, lows, period, kcMiddleLine, kcUpperLine, kcLowerLine, calculationOffset, true);
			calculationOffset--;
		}
	}
	public final int getRequiredPoints(int period) {
		return period;
	}
}
