package com.veldefen.atas.framework.markets.studies.uo;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class UoAlgo extends IndicatorAlgo {
	public final int getRequiredPoints(int p1, int p2, int p3) {
		// Each window also reads one neighbour past its end (index + j + 1), hence the extra
		// point. The defaults 7, 14 and 28 need 29 values.
		return Math.max(p1, Math.max(p2, p3)) + 1;
	}
	
	public final int getSourceMinimumPoints(int p1, int p2, int p3) {
		return Math.max(p1, Math.max(p2, p3)) + 1;
	}
	
	public UoAlgo(String code) {
		super(code);
	}
	
	/**
	 * Calculates UO indicator
	 * 
	 * @param closePoints
	 * @param highPoints
	 * @param lowPoints
	 * @param p1
	 * @param p2
	 * @param p3
	 * @param index
	 * 
	 * @return UO value
	 */
	private final double compute(Series closePoints, Series highPoints, Series lowPoints, int p1, int p2, final int p3, int index) {
		double bp1 = 0;
		double tr1 = 0;
		double bp2 = 0;
		double tr2 = 0;
		double bp3 = 0;
		double tr3 = 0;

		/* 
		 * P1 
		 */
		for (int j = 0; j < p1; j++) {
			// All three sums start at index, so the shorter windows are prefixes of the longer
			// ones.
			bp1 += closePoints.getValueUnchecked(index + j) - Math.min(lowPoints.getValueUnchecked(index + j), closePoints.getValueUnchecked(index + j + 1));

			// The divisor term is the larger of the high and the neighbouring close, minus the
			// smaller of the low and the neighbouring close.
			tr1 += Math.max(highPoints.getValueUnchecked(index + j), closePoints.getValueUnchecked(index + j + 1)) - Math.min(lowPoints.getValueUnchecked(index + j), closePoints.getValueUnchecked(index + j + 1));
		}

		/* 
		 * P2 
		 */
		for (int j = 0; j < p2; j++) {
			bp2 += closePoints.getValueUnchecked(index + j) - Math.min(lowPoints.getValueUnchecked(index + j), closePoints.getValueUnchecked(index + j + 1));

			tr2 += Math.max(highPoints.getValueUnchecked(index + j), closePoints.getValueUnchecked(index + j + 1)) - Math.min(lowPoints.getValueUnchecked(index + j), closePoints.getValueUnchecked(index + j + 1));
		}

		/* 
		 * P3 
		 */
		for (int j = 0; j < p3; j++) {
			bp3 += closePoints.getValueUnchecked(index + j) - Math.min(lowPoints.getValueUnchecked(index + j), closePoints.getValueUnchecked(index + j + 1));

			tr3 += Math.max(highPoints.getValueUnchecked(index + j), closePoints.getValueUnchecked(index + j + 1)) - Math.min(lowPoints.getValueUnchecked(index + j), closePoints.getValueUnchecked(index + j + 1));
		}

		/* 
		 * Calculate uo value 
		 */
		final int fms1 = p2 * p3;
		final int fms2 = p1 * p3;
		final int fms3 = p1 * p2;

		// Each ratio is weighted by the product of the other two periods, so shorter windows count
		// more. The defaults give 392, 196 and 98 (4:2:1) out of 686.
		return (fms1 * (bp1 / tr1) + fms2 * (bp2 / tr2) + fms3 * (bp3 / tr3)) / (fms1 + fms2 + fms3);
	}

	/**
	 * Compute the Uo.
	 * 
	 * @param source
	 * @param high
	 * @param low
	 * @param p1
	 * @param p2
	 * @param p3
	 * @param target
	 * @param startIndex
	 * @param outputAppend
	 */
	public final void compute(Series source, Series high, Series low, int p1, int p2, final int p3, ModifiableSeries target, int startIndex, boolean outputAppend) {
		/*
		 * Check bounds
		 */
		if (startIndex + getSourceMinimumPoints(p1, p2, p3) > Math.min(Math.min(source.getValueCount(), high.getValueCount()), low.getValueCount())) {
			// The shortest of the three series decides, so unequal lengths never cause a read past
			// the end of any of them.
			return;
		}
		
		/* 
		 * Apply formula to the series. 
		 */
		final double targetValue = compute(source, high, low, p1, p2, p3, startIndex);
		
		// true appends a point, and false overwrites the latest one.
		if (outputAppend == true) {
			target.add(targetValue);
		} else {
			target.setLatestValue(targetValue);			
		}
	}		
	
	/**
	 * Recompute the whole Uo series.
	 * 
	 * @param source
	 * @param high
	 * @param low
	 * @param p1
	 * @param p2
	 * @param p3
	 * @param target
	 */
	public final void compute(Series source, Series high, Series low, int p1, int p2, final int p3, ModifiableSeries target) {		
		/* Clear target series */
		target.clear();
		
		// This is the oldest window index. With the defaults and 40 values in each series it is
		// 11, so 12 points are appended.
		final int startIndex = Math.min(Math.min(source.getValueCount(), high.getValueCount()), low.getValueCount()) - getSourceMinimumPoints(p1, p2, p3);
		
		if (startIndex < 0) {
			return;
		}
		
		// Appends from the oldest window down to index 0, which is the window that the incremental
		// compute overwrites or appends.
		for (int i = startIndex; i >= 0; i--) {
			target.add(compute(source, high, low, p1, p2, p3, i));
		}
	}
}
