/*
 * Computes an oscillator from the percentage gap between a short and a long EMA of closes. It also
 * computes symmetric bands from a smoothed level of that oscillator, scaled by multiW. Index 0 is
 * the newest close. The full compute clears all six series and calls the per-index compute from
 * oldest to newest in append mode, while an update passes index 0 and either appends or
 * overwrites. Each step depends on the previous averages held in the working series.
 */
package com.veldefen.atas.framework.markets.studies.karb;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class KarbAlgo extends IndicatorAlgo {
	
	public KarbAlgo(String studyCode) {
		super(studyCode);
	}

	public void compute(
			final Series srcCloses, 
			final int longLeg, 
			final int shortLeg, 
			final int multiW, 
			final int multiLeg, 
			final ModifiableSeries tempSyncShort, 
			final ModifiableSeries tempSyncLong,
			final ModifiableSeries tempSyncMulti, 
			final ModifiableSeries high, 
			final ModifiableSeries low, 
			final ModifiableSeries oscillator,
			final int index,
			final boolean append) {
		// getRequiredPoints is 1, so this only rejects an index past the last close.
		if (index + this.getRequiredPoints(longLeg, shortLeg, multiW, multiLeg) > srcCloses.getValueCount()) {
			return;
		}
		// EMA weight 2/(n+1): the default shortLeg 1 gives 1, so the short average equals the
		// close; longLeg 35 gives about 0.0556, and multiLeg 10 gives about 0.1818.
		double shortK = 2 / ((double) shortLeg + 1);
		double multiK = 2 / ((double) multiLeg + 1);
		double short0 = srcCloses.getValue(index);
		double long0 = srcCloses.getValue(index);
		double longK = 2 / ((double) longLeg + 1);
		double multi0 = 0;
		// the first point seeds both averages with the close itself
		if (tempSyncLong.getValueCount() == (append ? 0 : 1)) {
			// In append mode a NaN first close writes nothing, so the next close is again treated
			// as the first.
			if (Double.isNaN(long0) || Double.isNaN(short0)) {
				return;
			}
			if (append) {
				tempSyncLong.add(long0);
				tempSyncShort.add(short0);
				tempSyncMulti.add(0.0);
			} else {
				tempSyncLong.setLatestValue(long0);
				tempSyncShort.setLatestValue(short0);
				tempSyncMulti.setLatestValue(0.0);
			}
		} else {
			double shortPrev;
			double longPrev;
			double multiPrev;
			// Appending reads the latest values as the previous ones; updating in place uses
			// getValue(1) because the latest entry is the one being replaced.
			if (append) {
				shortPrev = tempSyncShort.getLatestValue();
				longPrev = tempSyncLong.getLatestValue();
				multiPrev = tempSyncMulti.getLatestValue();
			} else {
				shortPrev = tempSyncShort.getValue(1);
				longPrev = tempSyncLong.getValue(1);
				multiPrev = tempSyncMulti.getValue(1);
			}
			// A NaN close carries the previous averages forward and writes no output point.
			if (Double.isNaN(srcCloses.getValue(index))) {
				if (append) {
					tempSyncLong.add(longPrev);
					tempSyncShort.add(shortPrev);
					tempSyncMulti.add(multiPrev);
				} else {
					tempSyncLong.setLatestValue(longPrev);
					tempSyncShort.setLatestValue(shortPrev);
					tempSyncMulti.setLatestValue(multiPrev);
				}
				return;
			}
			// With shortPrev and longPrev at 100, a close of 101 and longLeg 35, long0 =
			// 0.0556*101 + 0.9444*100 ≈ 100.056, and short0 = 101 when shortLeg is 1.
			short0 = shortK * srcCloses.getValue(index) + 
					(1 - shortK) * shortPrev;
			long0 = longK * srcCloses.getValue(index) + 
					(1 - longK) * longPrev;
			if (append) {
				tempSyncLong.add(long0);
				tempSyncShort.add(short0);
			} else {
				tempSyncLong.setLatestValue(long0);
				tempSyncShort.setLatestValue(short0);
			}
			// tempSyncMulti is written below, once the new level is known.
			multi0 = multiPrev;
		}
		// Percentage gap of short over long, e.g. 100*(101/100.056 - 1) ≈ 0.94; on the seeding
		// step short equals long, so karb and every output start at 0.
		double karb = 100.0 * (short0 / long0 - 1);
		double multi = 0;
		// A previous level within 1E-7 of zero counts as unset, so the level restarts from karb
		// instead of being smoothed.
		if (Math.abs(multi0 - 0.0d) < 1E-7) {
			multi = karb;
		} else {
			// Smooths against the absolute previous level: with a previous level of 2, karb 1 and
			// multiLeg 10, this gives 0.1818*1 + 0.8182*2 ≈ 1.818.
			multi = multiK * karb + (1 - multiK) * Math.abs(multi0);
		}
		if (append) {
			tempSyncMulti.add(multi);
		} else {
			tempSyncMulti.setLatestValue(multi);
		}
		// High and low mirror the level around zero by multiW; with multiW 1 and level 1.818, they
		// are 1.818 and -1.818.
		double highVal = multiW * multi;
		// NaN values are skipped for each output on its own, and a NaN close adds only to the
		// working series, so the outputs can be shorter than the working series.
		if (!Double.isNaN(highVal)) {
			if (append) {
				high.add(highVal);
			} else {
				high.setLatestValue(highVal);
			}
		}
		double lowVal = -multiW * multi;
		if (!Double.isNaN(lowVal)) {
			if (append) {
				low.add(lowVal);
			} else {
				low.setLatestValue(lowVal);
			}
		}
		if (!Double.isNaN(karb)) {
			if (append) {
				oscillator.add(karb);
			} else {
				oscillator.setLatestValue(karb);
			}
		}
	}
	
	public void compute(
			final Series srcCloses, 
			final int longLeg, 
			final int shortLeg, 
			final int multiW, 
			final int multiLeg, 
			final ModifiableSeries tempSyncShort, 
			final ModifiableSeries tempSyncLong,
			final ModifiableSeries tempSyncMulti, 
			final ModifiableSeries high, 
			final ModifiableSeries low, 
			final ModifiableSeries oscillator) {
		// All six are cleared so that the first call sees an empty tempSyncLong and takes the
		// seeding branch.
		tempSyncShort.clear();
		tempSyncLong.clear();
		tempSyncMulti.clear();
		high.clear();
		low.clear();
		oscillator.clear();
		int i = srcCloses.getValueCount() - 1;
		if (i < 0) {
			return;
		}
		while (i >= 0) {
			this.compute(srcCloses, longLeg, shortLeg, multiW, multiLeg, tempSyncShort, tempSyncLong, tempSyncMulti, high, low, oscillator, i--, true);
		}
	}
	
	/**
	 * A single close is enough; the legs and the width do not change it.
	 */
	public final int getRequiredPoints(int longLeg, int shortLeg, int multiW, int multiLeg) {
		return 1;
	}
	
	public final int getSourceMinimumPoints(int longLeg, int shortLeg, int multiW, int multiLeg) {
		return 1;
	}
}
