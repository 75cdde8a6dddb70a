package com.veldefen.atas.framework.markets.studies.ui;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * Both counts equal period because a window reads exactly period values and nothing beyond them.
 */
public class UiAlgo extends IndicatorAlgo {
	public final int getRequiredPoints(int period) {
		return period;
	}
	
	public final int getSourceMinimumPoints(int period) {
		return period;
	}
	
	public UiAlgo(String code) {
		super(code);
	}
	
	/*
	 * Compute UIMinus
	 * 
	 * @param source
	 * @param period
	 * @param startIndex
	 * 
	 * @return UIMinus
	 */
	private final double computeUIMinus(final Series source, final int period, final int startIndex) {
		// The reference value is computeMax over the window at startIndex. The loop squares each
		// value's percent distance from it.
		final double highestClose = this.computeMax(source, period, startIndex);

		/*
		 * Compute UIMinus
		 */
		double uiMinusSum = 0;

		for (int j = 0; j < period; j++) {
			double r100 = ((source.getValueUnchecked(startIndex + j) - highestClose) * 100) / highestClose;

			uiMinusSum += Math.pow(r100, 2);
		}

		/*
		 * Return output
		 */
		return Math.sqrt(uiMinusSum / period);
	}

	/*
	 * Compute UIPlus
	 * 
	 * @param source
	 * @param period
	 * @param startIndex
	 * 
	 * @return UIPlus
	 */
	private final double computeUIPlus(final Series source, final int period, final int startIndex) {
		// The reference value here is computeMin over the same window.
		double lowestClose = this.computeMin(source, period, startIndex);

		/*
		 * Compute UIPlus
		 */
		double uiPlusSum = 0;

		for (int j = 0; j < period; j++) {
			final double r100 = ((source.getValueUnchecked(startIndex + j) - lowestClose) * 100) / lowestClose;

			uiPlusSum = uiPlusSum + Math.pow(r100, 2);
		}

		/*
		 * Return output
		 */
		return Math.sqrt(uiPlusSum / period);
	}
	
	/**
	 * Compute the Ui.
	 * 
	 * @param source The source series.
	 * @param period The period.
	 * @param plus The plus series.
	 * @param minus The minus series.
	 * @param startIndex The enumeration index to start.
	 * @param outputAppend Whether to append.
	 */
	public final void compute(Series source, int period, ModifiableSeries plus, ModifiableSeries minus, int startIndex, boolean outputAppend) { 		
		/*
		 * Check bounds.
		 */
		if (source.getValueCount() < getRequiredPoints(period) + startIndex) {
			// Writes nothing unless period values exist from startIndex on. With period 10 and
			// startIndex 0, a source of 9 values is skipped.
			return;
		}
		
		/* 
		 * Apply formula to the series. 
		 */
		final double plusValue = this.computeUIPlus(source, period, startIndex);
		final double minusValue = this.computeUIMinus(source, period, startIndex);
		
		// A NaN on either side skips both writes, which keeps plus and minus the same length.
		if (Double.isNaN(plusValue) || Double.isNaN(minusValue)) {
        	return;
		}
        
		if (outputAppend == true) {
			plus.add(plusValue);
			minus.add(minusValue);
		} else {
			plus.setLatestValue(plusValue);
			minus.setLatestValue(minusValue);
		}
	}
	
	/**
	 * Recompute the whole Ui series.
	 * 
	 * @param source The source series.
	 * @param period The period.
	 * @param plus The plus series.
	 * @param minus The minus series.
	 */
	public final void compute(Series source, int period, ModifiableSeries plus, ModifiableSeries minus) {
		/* Clear target series */
		plus.clear();
		minus.clear();
		
		// This is the index of the oldest full window. A source of 25 values with period 10 gives
		// 15, so up to 16 points are appended.
		int startIndex = source.getValueCount() - getRequiredPoints(period);
		
		if (startIndex < 0) {
			return;
		}
		
		// Walks from the oldest window down to index 0, so the output ends with the window that
		// updateData later recomputes.
		while (startIndex >= 0) {
			/* 
			 * Apply formula to the series. 
			 */
			compute(source, period, plus, minus, startIndex, true);
			
			startIndex--;
		}
	}
}
