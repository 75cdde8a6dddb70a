/*
 * Computes Heikin-Ashi candles. Each output close is the mean of the bar's four prices, and each
 * output open is the midpoint of the previous candle's open and close. High and low widen to cover
 * both. The full compute seeds the oldest bar with raw prices, then calls the per-bar compute for
 * each newer bar, so both rely on index 0 being the newest.
 */
package com.veldefen.atas.framework.markets.studies.heikinashi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class HeikinAshiAlgo extends IndicatorAlgo {

	public HeikinAshiAlgo(String code) {
		super(code);
	}

	/**
	 * One source bar is enough; the full compute subtracts this from the bar count to reach the
	 * oldest index.
	 */
	public final int getSourceMinumumPoints() {
		return 1;
	}

	public final int getRequiredPoints() {
		return 1;
	}
	
	public final void compute(Series opens, Series highs, Series lows, Series closes, ModifiableSeries outOpens, ModifiableSeries outHighs, ModifiableSeries outLows, ModifiableSeries outCloses) {
		outOpens.clear();
		outHighs.clear();
		outLows.clear();
		outCloses.clear();
		
		// Only as many bars as the shortest of the four inputs holds are used.
		final int valueCount = Math.min(opens.getValueCount(), Math.min(highs.getValueCount(), Math.min(lows.getValueCount(), closes.getValueCount())));
		
		int i = valueCount - getSourceMinumumPoints();
		if (i < 0) { // safe check
			return;
		}

		// The oldest bar has no earlier candle, so its raw prices are copied unchanged as the
		// seed.
		outOpens.add(opens.getValueUnchecked(i));
		outHighs.add(highs.getValueUnchecked(i));
		outLows.add(lows.getValueUnchecked(i));
		outCloses.add(closes.getValueUnchecked(i));
		
		for (i -= 1; i >= 0; --i) {
			this.compute(opens, highs, lows, closes, outOpens, outHighs, outLows, outCloses, i, true);
		}
	}

	public final void compute(Series opens, Series highs, Series lows, Series closes, ModifiableSeries outOpens, ModifiableSeries outHighs, ModifiableSeries outLows, ModifiableSeries outCloses,
			int shift, boolean appended) {
		
		final int valueCount = Math.min(opens.getValueCount(), Math.min(highs.getValueCount(), Math.min(lows.getValueCount(), closes.getValueCount())));
		
		if (valueCount - getSourceMinumumPoints() < 0) { // safe check
			return;
		}
		
		// If any output is empty, the bar at shift is seeded with raw prices instead of being
		// smoothed.
		if (outOpens.isEmpty() || outHighs.isEmpty() || outLows.isEmpty() || outCloses.isEmpty()) {
			
			outOpens.add(opens.getValueUnchecked(shift));
			outHighs.add(highs.getValueUnchecked(shift));
			outLows.add(lows.getValueUnchecked(shift));
			outCloses.add(closes.getValueUnchecked(shift));
			
			return;
		}
		
		// prevI is the output index of the previous candle. It is 0 when a new value will be
		// added, and 1 when the latest is being replaced, since index 0 then holds the candle
		// being redone.
		int prevI = 0;

		if (!appended) {
			// With only the seed in the outputs there is no earlier candle, so replacing the
			// latest re-seeds it from raw prices.
			if (outOpens.getValueCount() == 1 || outHighs.getValueCount() == 1 || outLows.getValueCount() == 1 || outCloses.getValueCount() == 1) {
				
				outOpens.setLatestValue(opens.getValueUnchecked(shift));
				outHighs.setLatestValue(highs.getValueUnchecked(shift));
				outLows.setLatestValue(lows.getValueUnchecked(shift));
				outCloses.setLatestValue(closes.getValueUnchecked(shift));
				return;
			}
			
			prevI = 1;
		}
	
		// Example: previous open 10 and close 12 give haOpen 11. A bar of 12/15/11/14 gives
		// haClose 13, haHigh max(15, 11, 13) = 15 and haLow min(11, 11, 13) = 11.
		final double haOpen = (outOpens.getValueUnchecked(prevI) + outCloses.getValueUnchecked(prevI)) / 2.0;
		final double haClose = (opens.getValueUnchecked(shift) + highs.getValueUnchecked(shift) + lows.getValueUnchecked(shift) + closes.getValueUnchecked(shift)) / 4.0;
		final double haHigh = Math.max(highs.getValueUnchecked(shift), Math.max(haOpen, haClose));
		final double haLow = Math.min(lows.getValueUnchecked(shift), Math.min(haOpen, haClose));
		
		// A NaN anywhere leaves all four outputs untouched for this bar, so on append they gain no
		// value for it.
		if (Double.isNaN(haOpen) || Double.isNaN(haClose) || Double.isNaN(haHigh) || Double.isNaN(haLow)) {
			return;
		}
		
		if (appended) {
			outOpens.add(haOpen);
			outHighs.add(haHigh);
			outLows.add(haLow);
			outCloses.add(haClose);
		} else {
			outOpens.setLatestValue(haOpen);
			outHighs.setLatestValue(haHigh);
			outLows.setLatestValue(haLow);
			outCloses.setLatestValue(haClose);
		}
	}

}
