/*
 * Computes SCOG from closes in three steps. Each COG value is placed within the range of COG
 * values over the next period positions, four of these placements are blended into one scog value,
 * and the trigger follows the scog value at index 1. The full compute replays the incremental one
 * with newData true, from old positions to new.
 */
package com.veldefen.atas.framework.markets.studies.scog;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class ScogAlgo extends IndicatorAlgo {
	public ScogAlgo(String code) {
		super(code, new String[] { "COG" });
	}

	// position of the COG value within its range over the following period values, 0 when the range is flat
	private final double compute(Series sourceCloses, int period, int sourcePosition) {
		final double ret = IndicatorAlgo.COG.compute(sourceCloses, period, sourcePosition);
		double p = ret;
		double v = ret;
		// Scans offsets 1 through period, so the range covers period+1 COG values. For ret=2 with
		// a range of 1 to 5, the result is (2-1)/(5-1)=0.25.
		for (int i = 1; i <= period; i++) {
			if (p < IndicatorAlgo.COG.compute(sourceCloses, period, sourcePosition + i)) {
				p = IndicatorAlgo.COG.compute(sourceCloses, period, sourcePosition + i);
			}
			if (v > IndicatorAlgo.COG.compute(sourceCloses, period, sourcePosition + i)) {
				v = IndicatorAlgo.COG.compute(sourceCloses, period, sourcePosition + i);
			}
		}
		if (p == v) return 0.0;
		return (ret - v) / (p - v);
		
	}
	
	public final void compute(Series sourceCloses, int period, ModifiableSeries scog,
			ModifiableSeries trigger, int sourcePosition, boolean newData) {
		
		// The deepest COG read is at sourcePosition+3+period, so a source that is too short writes
		// nothing. With period 10 and position 0, this needs 24 values.
		if (sourceCloses.getValueCount() < this.getRequiredPoints(period) + sourcePosition) return;
		
		// weighted 4-3-2-1 average, rescaled from [0, 1] to [-1, 1]
		final double t =
			compute(sourceCloses, period, sourcePosition) * 4.0 +
			compute(sourceCloses, period, sourcePosition + 1) * 3.0 +
			compute(sourceCloses, period, sourcePosition + 2) * 2.0 +
			compute(sourceCloses, period, sourcePosition + 3) * 1.0;
		double v = (t / 10.0 - 0.5) * 2.0;
		if (Double.isNaN(v)) return;
		if (newData) scog.add(v); else scog.setLatestValue(v);
		
		// Both the new and the rewritten case read index 1; a value of 0.5 there gives
		// 0.52*0.96=0.4992.
		v = (scog.getValueUnchecked(1) + 0.02) * 0.96;
		
		if (Double.isNaN(v)) return;
		if (newData) trigger.add(v); else trigger.setLatestValue(v);
		
		
	}
	
	public final void compute(Series sourceCloses, int period, ModifiableSeries scog,
			ModifiableSeries trigger) {
		trigger.clear();
		scog.clear();
		int sourcePosition = sourceCloses.getValueCount() - 1;
		if (sourcePosition < 0) return;
		
		// The walk begins one below the oldest index and ends at 0. Positions the guard rejects
		// add nothing to either series.
		sourcePosition--;
		
		while (sourcePosition >= 0) {
			this.compute(sourceCloses, period, scog, trigger, sourcePosition, true);
			sourcePosition--;
		}
	}
	
	public final int getRequiredPoints(int period) {
		// For period 10 this is 24 points, the same count the guard in compute checks at position
		// 0.
		return period * 2 + 4;
	}

	public final int getSourceMinimumPoints(int period) {
		return period * 2 + 4;
	}
}
