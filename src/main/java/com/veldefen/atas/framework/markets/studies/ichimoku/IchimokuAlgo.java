/*
 * Computes the five Ichimoku lines from highs, lows and closes. Tenkan, kinjun and senkou span B
 * are midpoints of the lowest low and highest high over a window, and senkou span A is the average
 * of tenkan and kinjun. The full compute clears the outputs and then calls the per-point compute
 * with createPoint true for offsets from count-1 down to 0, so points are appended in that order.
 * The per-point compute writes a line only when the highs and lows have enough values for that
 * line's window at the given offset.
 */
package com.veldefen.atas.framework.markets.studies.ichimoku;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class IchimokuAlgo extends IndicatorAlgo {

	public IchimokuAlgo(String studyCode) {
		super(studyCode);
	}

	/**
	 * Uses computeMin on lows and computeMax on highs over the same window, and yields NaN if
	 * either bound is NaN.
	 */
	private final double computeMedian(Series highs, Series lows, int period, int offset) {
		final double minimum = computeMin(lows, period, offset);
		final double maximum = computeMax(highs, period, offset);
		if (Double.isNaN(minimum) || Double.isNaN(maximum)) {
			return Double.NaN;
		} else {
			return (minimum + maximum) / 2d;
		}
	}

	/**
	 * Returns 1 for any periods; getSourceMinimumPoints instead gives the largest period plus one,
	 * for example 53 for 9, 26 and 52.
	 */
	public final int getRequiredPoints(int period9, int period26, int period52) {
		return 1;
	}

	public final int getSourceMinimumPoints(int period9, int period26, int period52) {
		return Math.max(period9, Math.max(period26, period52)) + 1;
	}

	public final void compute(
			final Series highs, final Series lows, final Series closes,
			final int period9, final int period26, final int period52,
			final ModifiableSeries tenkan, final ModifiableSeries kinjun, final ModifiableSeries chikou, final ModifiableSeries senkouSpanA, final ModifiableSeries senkouSpanB) {
		tenkan.clear();
		kinjun.clear();
		chikou.clear();
		senkouSpanA.clear();
		senkouSpanB.clear();
		// With 100 closes, offset starts at 99, so the loop runs offsets 99 down to 0.
		int offset = closes.getValueCount() - getRequiredPoints(period9, period26, period52);
		// Empty closes give -1; the outputs stay cleared and nothing is computed.
		if (offset < 0) return;
		while (offset >= 0) {
			compute(highs, lows, closes, period9, period26, period52, tenkan, kinjun, chikou, senkouSpanA, senkouSpanB, offset--, true);
		}
	}

	public final void compute(
			final Series highs, final Series lows, final Series closes,
			final int period9, final int period26, final int period52,
			final ModifiableSeries tenkan, final ModifiableSeries kinjun, final ModifiableSeries chikou, final ModifiableSeries senkouSpanA, final ModifiableSeries senkouSpanB,
			final int offset, final boolean createPoint) {
		double val;
		// Chikou needs offset+1 values in all three sources; it copies the close at that offset.
		if (offset + getRequiredPoints(period9, period26, period52) <= Math.min(highs.getValueCount(), Math.min(lows.getValueCount(), closes.getValueCount()))) {
			val = closes.getValueUnchecked(offset);
			if (createPoint) {chikou.add(val);} else {chikou.setLatestValue(val);}
		}
		double tenkanMedian;
		// For example, with period9 9 and 20 highs and lows, tenkan is written only for offsets 11
		// and below; otherwise no point is added and the median is NaN.
		if (offset + period9 <= Math.min(highs.getValueCount(), lows.getValueCount())) {
			tenkanMedian = computeMedian(highs, lows, period9, offset);
			if (createPoint) {tenkan.add(tenkanMedian);} else {tenkan.setLatestValue(tenkanMedian);}
		} else {
			tenkanMedian = Double.NaN;
		}
		double kinjunMedian;
		if (offset + period26 <= Math.min(highs.getValueCount(), lows.getValueCount())) {
			kinjunMedian = computeMedian(highs, lows, period26, offset);
			if (createPoint) {kinjun.add(kinjunMedian);} else {kinjun.setLatestValue(kinjunMedian);}
		} else {
			kinjunMedian = Double.NaN;
		}
		// Using the larger period means both medians were computed here, although either can still
		// be NaN from computeMedian.
		if (offset + Math.max(period9, period26) <= Math.min(highs.getValueCount(), lows.getValueCount())) {
			val = (tenkanMedian + kinjunMedian) / 2d;
			if (createPoint) {senkouSpanA.add(val);} else {senkouSpanA.setLatestValue(val);}
		}
		// Senkou span B is skipped when fewer than offset+period52 highs or lows exist, so it can
		// hold fewer points than the other lines.
		if (offset + period52 > Math.min(highs.getValueCount(), lows.getValueCount())) {
			return;
		}
		val = computeMedian(highs, lows, period52, offset);
		if (createPoint) {senkouSpanB.add(val);} else {senkouSpanB.setLatestValue(val);}
	}
}
