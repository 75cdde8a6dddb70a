/*
 * Turns the high, low, close and volume series into one result value per bar, plus four working
 * series that must stay in step with it. Each step calls HLC3 into tempHL3 and stores the high-low
 * range dm in tempDm. It takes the trend as +1 or -1 from the last two tempHL3 values and
 * accumulates dm into cm while the trend holds. It then writes volume × |2(dm/cm − 1)| × trend ×
 * 100. The full compute clears everything and replays from the oldest usable point down to 0, so
 * later steps can read index 1 and 2 of the working series.
 */
package com.veldefen.atas.framework.markets.studies.vf;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class VfAlgo extends IndicatorAlgo {
	
	public VfAlgo(String code) {
		super(code, new String[] { "HLC3" });
	}
	
	public final void compute(Series sourceHighs, Series sourceLows, Series sourceCloses, Series sourceVolumes, ModifiableSeries tempHL3, ModifiableSeries tempDm, ModifiableSeries tempCurrentTrend, ModifiableSeries tempCm, ModifiableSeries result, int point, boolean newValue) {
		// With one required point, step point needs point + 1 closes and volumes. Highs and lows
		// are not counted here.
		if (Math.min(sourceCloses.getValueCount(), sourceVolumes.getValueCount()) < this.getRequiredPoints() + point) {
			return;
		}
		// The same newValue flag is passed on, so tempHL3 grows or is overwritten in step with the
		// other series.
		IndicatorAlgo.HLC3.compute(sourceHighs, sourceLows, sourceCloses, tempHL3, point, newValue);
		// For example, high 105 and low 100 give dm 5.
		double dm = sourceHighs.getValueUnchecked(point) - sourceLows.getValueUnchecked(point);
		if (Double.isNaN(dm)) {
			return;
		}
		if (newValue) {
			tempDm.add(dm);
		} else {
			tempDm.setLatestValue(dm);
		}
		double hl3t1 = tempHL3.getLatestValue();
		double hl3t2 = tempHL3.getValueUnchecked(1);
		// If either HL3 value is NaN, zeros are written to result, tempCm and tempCurrentTrend
		// instead of a trend.
		if (Double.isNaN(hl3t2) || Double.isNaN(hl3t1)) {
			if (newValue) {
				result.add(0.0);
				tempCm.add(0.0);
				tempCurrentTrend.add(0.0);
				return;
			}
			result.setLatestValue(0.0);
			tempCm.setLatestValue(0.0);
			tempCurrentTrend.setLatestValue(0.0);
			return;
		}
		// Ties count as an up trend. For example, 101.2 against 101.2 gives +1.
		double trend = hl3t1 >= hl3t2 ? 1 : -1;
		if (Double.isNaN(trend)) {
			return;
		}
		if (newValue) {
			tempCurrentTrend.add(trend);
		} else {
			tempCurrentTrend.setLatestValue(trend);
		}
		// With fewer than two dm values there is no earlier movement to use, so zeros are written.
		if (tempDm.getValueCount() < 2) {
			if (newValue) {
				result.add(0.0);
				tempCm.add(0.0);
				tempCurrentTrend.add(0.0);
			} else {
				result.setLatestValue(0.0);
				tempCm.setLatestValue(0.0);
				tempCurrentTrend.setLatestValue(0.0);
			}
			return;
		}
		// cumulative movement: continues the previous sum while the trend holds, otherwise restarts from the previous movement
		double cm = newValue ? ((trend == tempCurrentTrend.getValueUnchecked(1) ? tempCm.getLatestValue() : (Double.isNaN(tempDm.getValueUnchecked(2)) ? 0.0 : tempDm.getValueUnchecked(1))) + dm) : ((trend == tempCurrentTrend.getValueUnchecked(1) ? (Double.isNaN(tempCm.getValueUnchecked(1)) ? 0.0 : tempCm.getValueUnchecked(1)) : (Double.isNaN(tempDm.getValueUnchecked(2)) || Double.isNaN(tempDm.getValueUnchecked(1)) ? 0.0 : tempDm.getValueUnchecked(1))) + tempDm.getLatestValue());
		// Example of an append step: if the trend is unchanged and the earlier cm was 8 with dm 5,
		// cm is 13. If the trend flipped and the earlier dm was 4, cm is 4 + 5 = 9.
		if (Double.isNaN(cm)) {
			return;
		}
		if (newValue) {
			tempCm.add(cm);
		} else {
			tempCm.setLatestValue(cm);
		}
		// A zero cm leaves vX at 0 rather than dividing by zero. Example: volume 1000, dm 5 and cm
		// 13 give |(5/13 − 1) × 2| ≈ 1.2308, and × 1000 × 1 × 100 ≈ 123077.
		double vX = 0.0;
		if (cm != 0.0) {
			vX = sourceVolumes.getValueUnchecked(point) * Math.abs((dm / cm - 1) * 2) * trend * 100;
		}
		if (Double.isNaN(vX)) {
			return;
		}
		if (newValue) {
			result.add(vX);
		} else {
			result.setLatestValue(vX);
		}
	}
	
	public final void compute(Series sourceHighs, Series sourceLows, Series sourceCloses, Series sourceVolumes, ModifiableSeries tempHL3, ModifiableSeries tempDm, ModifiableSeries tempCurrentTrend, ModifiableSeries tempCm, ModifiableSeries result) {
		// All five series are cleared so the replay starts them aligned at the same length.
		result.clear();
		tempCm.clear();
		tempCurrentTrend.clear();
		tempDm.clear();
		tempHL3.clear();
		// For example, 50 closes and 60 volumes give offset 49, which means 50 appending steps
		// from point 49 down to 0.
		int offset = Math.min(sourceCloses.getValueCount(), sourceVolumes.getValueCount()) - this.getRequiredPoints();
		if (offset < 0) {
			return;
		}
		int point = offset;
		while (point >= 0) {
			this.compute(sourceHighs, sourceLows, sourceCloses, sourceVolumes, tempHL3, tempDm, tempCurrentTrend, tempCm, result, point, true);
			--point;
		}
	}
	
	/**
	 * This value is shared by the per-step guard and the rebuild offset.
	 */
	public final int getRequiredPoints() {
		return 1;
	}
	
	public final int getSourceMinimumPoints() {
		return 1;
	}

}
