/*
 * Computes SCCI in three steps: CCI values per bar go into tempCci, four recent SCC readings of
 * them are blended into one scci value, and a trigger is derived from the scci value at index 1.
 * The full compute replays the incremental one from the oldest bar to the newest.
 */
package com.veldefen.atas.framework.markets.studies.scci;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class ScciAlgo extends IndicatorAlgo {
	
	public ScciAlgo(String code) {
		super(code, new String[] { "CCI", "SCC" });
		
	}

	public final void compute(Series sourceHighs, Series sourceLows, Series sourceCloses, int period, ModifiableSeries tempCci, ModifiableSeries scci,
			ModifiableSeries trigger, int sourcePosition, boolean newData) {
		IndicatorAlgo.CCI.compute(sourceCloses, sourceHighs, sourceLows, period, tempCci, sourcePosition, newData);
		// At least four CCI values are needed because the blend reads SCC at offsets 0 through 3
		// of tempCci.
		if (tempCci.getValueCount() < 4) return;
		
		// weighted 4-3-2-1 average, rescaled from [0, 1] to [-1, 1]
		final double t =
			IndicatorAlgo.SCC.compute(tempCci, period, 0) * 4.0 +
			IndicatorAlgo.SCC.compute(tempCci, period, 1) * 3.0 +
			IndicatorAlgo.SCC.compute(tempCci, period, 2) * 2.0 +
			IndicatorAlgo.SCC.compute(tempCci, period, 3) * 1.0;
		// The weights sum to 10, so t/10 is a weighted mean. Four readings of 1.0 give t=10 and
		// v=1; four readings of 0.5 give v=0.
		double v = (t / 10.0 - 0.5) * 2.0;
		if (Double.isNaN(v)) return;
		if (newData) scci.add(v); else scci.setLatestValue(v);
		
		// Both branches read index 1 (2-1 and 3-2). The trigger is (p1+0.02)*0.96, so p1=0.5 gives
		// 0.4992.
		final int requiredPositions = newData ? 2 : 3;
		if (scci.getValueCount() >= requiredPositions) {
			double p1;
			if (newData) p1 = scci.getValueUnchecked(requiredPositions - 1);
			else p1 = scci.getValueUnchecked(requiredPositions - 2);
			v = (p1 + 0.02) * 0.96;
			if (newData) trigger.add(v); else trigger.setLatestValue(v);
		}			
		
	}
	
	public final void compute(Series sourceHighs, Series sourceLows, Series sourceCloses, int period, ModifiableSeries tempCci, ModifiableSeries scci,
			ModifiableSeries trigger) {
		// Clearing first lets each position be appended with newData true, walking from the oldest
		// index down to 0. An empty source leaves all three series empty.
		tempCci.clear();
		scci.clear();
		trigger.clear();
		int sourcePosition = sourceCloses.getValueCount() - 1;
		if (sourcePosition < 0) return;
		
		while (sourcePosition >= 0) {
			this.compute(sourceHighs, sourceLows, sourceCloses, period, tempCci, scci, trigger, sourcePosition, true);
			sourcePosition--;
		}

	}

	public final int getRequiredPoints(int period) {
		// For period 14 this is 30 points.
		return period * 2 + 2;
	}

	public final int getSourceMinimumPoints(int period) {
		return period * 2;
	}
}
