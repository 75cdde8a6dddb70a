/*
 * Computes the OTF line from high and low series using two recursive working series and an
 * adaptive smoothing of the bar midpoint. Series are indexed from the newest bar at 0, so offset 0
 * is the latest bar and higher offsets are older. The full rebuild clears all outputs and walks
 * offsets from oldest to newest, appending one value per bar. The incremental form either appends
 * or overwrites the newest value, reading the previous state at position 0 or 1 accordingly.
 */
package com.veldefen.atas.framework.markets.studies.otf;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * OTF
 * 
 *
 */
public class OtfAlgo extends IndicatorAlgo {
	public OtfAlgo(final String code) {
		super(code);
	}
	
	private final double compute(
		Series high,
		Series low,
		final double mainPrev,
		final double filter,
		final int index
	) {
		final double averagePrice = (high.getValue(index) + low.getValue(index)) / 2;
		// With no previous main value the line starts at the bar midpoint, e.g. high 10 and low 8
		// give 9.
		if (Double.isNaN(mainPrev)) {
			return (high.getValue(index) + low.getValue(index)) / 2;
		} 
		// smoothing factor derived from the filter ratio
		final double alpha = (-(filter * filter) + Math.sqrt((filter * filter * filter * filter) + 16.0d * (filter * filter))) / 8.0d;
		// Blends the midpoint with the previous value: filter 0 gives alpha 0 and keeps the
		// previous value, filter 1 gives alpha about 0.39, filter 2 about 0.62.
		return (alpha * averagePrice) + (1 - alpha) * mainPrev;
	}
	
	private double computeOTFIntermediarValue1(
		final Series high,
		final Series low,
		final double temp1Prev,
		final int index
	) {
		final double averagePriceNext = (high.getValue(index + 1) + low.getValue(index + 1)) / 2;	
		// Decays the previous value by 0.8 and adds 0.2 of the midpoint change from the bar at
		// index+1, one bar older, to this bar.
		return 0.8d * temp1Prev + 0.2d * (((high.getValue(index) + low.getValue(index)) / 2) - averagePriceNext); 
	}
	
	private double computeOTFIntermediarValue2(
		final Series high,
		final Series low,
		final double temp2Prev,
		final int index
	) {
		// Decays the previous value by 0.8 and adds 0.1 of this bar's high-low range.
		return 0.8d * temp2Prev + 0.1d * (high.getValue(index) - low.getValue(index));	
	}
	
	
	
	
	/**
	 * 
	 * @param highs
	 * @param lows
	 * @param main
	 */
	public final void compute(
		final Series highs,
		final Series lows,
		final ModifiableSeries temp1,
		final ModifiableSeries temp2,
		final ModifiableSeries main,
		final int offset,
		final boolean isNewBar
	) {
		// Returns without writing when the shorter input series has fewer bars than offset plus
		// the required point.
		if (offset + getRequiredPoints() > Math.min(highs.getValueCount(), lows.getValueCount())) {
			return;
		}
		
		double mainPrev, 
		temp1Prev, 
		temp2Prev;
		// When appending, the stored newest values are the previous ones; when overwriting the
		// newest bar, the previous ones sit one position back.
		if (isNewBar) {
			mainPrev = main.getLatestValue();
			temp1Prev = temp1.getLatestValue();
			temp2Prev = temp2.getLatestValue();
		} else {
			mainPrev = main.getValue(1);
			temp1Prev = temp1.getValue(1);
			temp2Prev = temp2.getValue(1);
		}
		// If either working value is missing, both restart from the previous main value.
		if (Double.isNaN(temp1Prev) || Double.isNaN(temp2Prev)) {
			temp1Prev = mainPrev;
			temp2Prev = mainPrev;
		}
		final double temp1Value = computeOTFIntermediarValue1(highs, lows, temp1Prev, offset);
		final double temp2Value = computeOTFIntermediarValue2(highs, lows, temp2Prev, offset);
		
		// The filter is the absolute ratio of the two working values; a zero range term yields 0,
		// which leaves main at its previous value through alpha 0.
		final double filterValue = temp2Value != 0.0 ? Math.abs(temp1Value / temp2Value) : 0.0;
		final double mainValue = compute(highs, lows, mainPrev, filterValue, offset); 
		
		if(isNewBar) {
			main.add(mainValue);
			temp1.add(temp1Value);
			temp2.add(temp2Value);
		} else {
			main.setLatestValue(mainValue);
			temp1.setLatestValue(temp1Value);
			temp2.setLatestValue(temp2Value);
		}
	}
	
	public final void compute(
		final Series highs,
		final Series lows,
		final ModifiableSeries temp1,
		final ModifiableSeries temp2,
		final ModifiableSeries main
	) {
		// All three series are cleared here.
		main.clear();
		temp1.clear();
		temp2.clear();
		// Starts at the oldest computable bar, e.g. 5 bars and 1 required point give offsets 4
		// down to 0, appending five values in time order.
		int offset = Math.min(highs.getValueCount(), lows.getValueCount()) - getRequiredPoints(); 
		if (offset < 0) {
			return;
		}
		for (; offset >= 0; offset--) {
			compute(
				highs,
				lows,
				temp1, 
				temp2,
				main,
				offset,
				true
			);
		}
	}
	
	
	/**
	 * 
	 * @return 1
	 */
	public final int getRequiredPoints() {
		return 1;
	}


	/**
	 * 1
	 */
	public final int getSourceMinimumPoints() {
		return 1;
	}
	
	
	
	
}
