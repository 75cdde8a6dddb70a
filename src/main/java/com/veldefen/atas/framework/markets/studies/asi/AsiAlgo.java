/*
 * Builds the ASI series as a running sum of per-bar values from IndicatorAlgo.SI. The
 * two-argument-shorter compute works over the whole history, and the other compute handles only
 * the bar at a given offset.
 */
package com.veldefen.atas.framework.markets.studies.asi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class AsiAlgo extends IndicatorAlgo{
	
	public AsiAlgo(final String code){
		super(code);
	}
	
	public final int getRequiredPoints(final double limitMove){
		return (2);
	}
	
	public final int getSourceMinimumPoints(final double limitMove) {
		return (2);	
	}
	
	public final void compute(final Series opens,
							final Series highs,
							final Series lows,
							final Series closes,
							final double limitMove,
							final ModifiableSeries asi){
		asi.clear();
		// Offsets count back from the latest bar, so tag is the oldest usable offset; with counts
		// 5, 5, 5 and 4 the minimum is 4 and tag is 2, giving offsets 2, 1 and 0.
		final int tag = Math.min(Math.min(opens.getValueCount(), highs.getValueCount()), 
									Math.min(lows.getValueCount(), closes.getValueCount())) - 
									this.getRequiredPoints(limitMove);
		
		if(tag < 0){
			return ;
		}
		
		double latestAsi = 0.0;
		// Walks from the oldest offset to the newest so that each added value is the previous
		// total plus the current bar's SI, and the last value added belongs to offset 0.
		for(int index = tag; index >= 0; index--){
			final double value = IndicatorAlgo.SI.compute(opens, highs, lows, closes, limitMove, index);
			asi.add(value + latestAsi);
			latestAsi = asi.getLatestValue();
		}
	}
	
	public final void compute(final Series opens,
							final Series highs,
							final Series lows,
							final Series closes,
							final double limitMove,
							final ModifiableSeries asi,
							final int offset,
							final boolean append){
		if((offset + this.getRequiredPoints(limitMove)) > 
				Math.min(Math.min(opens.getValueCount(), highs.getValueCount()), 
						Math.min(lows.getValueCount(), closes.getValueCount()))){
			return ;
		}
		
		/* Add the current SI to the running ASI */
		double latestAsi = append? asi.getLatestValue() : asi.getValueUnchecked(1);
		// When replacing, the latest total is the one being rewritten, so the sum restarts from
		// the value one step back; a NaN there is treated as zero so the new total is just this
		// bar's SI.
		latestAsi = Double.isNaN(latestAsi)? 0.0 : latestAsi;
		
		
		if(append){
			asi.add(IndicatorAlgo.SI.compute(opens, highs, lows, closes, limitMove, offset) + latestAsi);
		} else {
			asi.setLatestValue(IndicatorAlgo.SI.compute(opens, highs, lows, closes, limitMove, offset) + latestAsi);
		}
	}
}
