/*
 * For each bar, counting back from newest index 0, computes a value from IndicatorAlgo.AD into
 * tempAcd, then two EMAs of tempAcd into tempMae3 and tempMae10, then their difference into the
 * result. The single-step overload advances these series by one bar. The full overload clears them
 * and replays the single-step overload from oldest to newest. The three temporary series are state
 * shared between calls, so updates must follow a rebuild over the same inputs.
 */
package com.veldefen.atas.framework.markets.studies.co;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.ema.EmaAlgo;

public class CoAlgo  extends IndicatorAlgo {
	
	public CoAlgo(String code){
		// Besides its own code, the base class is handed the codes AD and EMA, the two algorithms
		// that compute calls.
		super(code, new String[]{"AD", "EMA"});
	}

	public final void compute(
			Series sourceCloses, 
			Series sourceHighs, 
			Series sourceLows, 
			Series sourceVolumes, 
			int longPeriod, 
			double longSmoothFactor,
			int shortPeriod, 
			double shortSmoothFactor,
			ModifiableSeries tempAcd, 
			ModifiableSeries tempMae10,
			ModifiableSeries tempMae3,
			ModifiableSeries result,
			int index,
			boolean addLastNew){
		// The usable length is the shortest of the four source series, so a bar is processed only
		// when it exists in all four.
		if(index+getRequiredPoints(longPeriod,shortPeriod)>Math.min(Math.min(sourceCloses.getValueCount(), sourceHighs.getValueCount()),Math.min(sourceLows.getValueCount(), sourceVolumes.getValueCount()))){
			return;
		}
		IndicatorAlgo.AD.compute(sourceCloses, sourceHighs, sourceLows, sourceVolumes, tempAcd, index, addLastNew);
		final EmaAlgo emaAlgo = IndicatorAlgo.EMA;
		// Each EMA runs on the newest tempAcd value once tempAcd holds as many points as EmaAlgo
		// requires for that period. This lets the short average start before the long one.
		if(emaAlgo.getSourceMinimumPoints(shortPeriod)<=tempAcd.getValueCount()){
			emaAlgo.compute(tempAcd, shortPeriod, shortSmoothFactor, tempMae3, 0, addLastNew);
		}
		if(emaAlgo.getSourceMinimumPoints(longPeriod)<=tempAcd.getValueCount()){
			emaAlgo.compute(tempAcd, longPeriod, longSmoothFactor, tempMae10, 0, addLastNew);
		}
		// Example: with 20 bars and a long period of 10, results start at index 10. The rebuild
		// then writes 11 result values while tempAcd gets 20.
		if(index+getSourceMinimumPoints(longPeriod, shortPeriod)>Math.min(Math.min(sourceCloses.getValueCount(), sourceHighs.getValueCount()),Math.min(sourceLows.getValueCount(), sourceVolumes.getValueCount()))){
			return;
		}
		// Takes the newest value of each average, short minus long.
		final double value = tempMae3.getLatestValue()-tempMae10.getLatestValue();
		if(addLastNew){
			result.add(value);
		}else{
			result.setLatestValue(value);
		}
	}
	
	
	public final void compute(
			Series sourceCloses, 
			Series sourceHighs, 
			Series sourceLows, 
			Series sourceVolumes, 
			int longPeriod, 
			double longSmoothFactor,
			int shortPeriod, 
			double shortSmoothFactor,
			ModifiableSeries tempAcd, 
			ModifiableSeries tempMae10,
			ModifiableSeries tempMae3,
			ModifiableSeries result){
		tempAcd.clear();
		tempMae3.clear();
		tempMae10.clear();
		result.clear();
		// Check if we can compute at least one point : Determine the index of the left most point we could compute 
		final int startIndex = Math.min(Math.min(sourceCloses.getValueCount(), sourceHighs.getValueCount()),Math.min(sourceLows.getValueCount(), sourceVolumes.getValueCount())) - getRequiredPoints(longPeriod,shortPeriod);
		if (startIndex < 0)
			return; // cannot compute anything

		// Step back to compute from oldest to newest
		for (int index = startIndex; index >= 0; index--) {
			compute(sourceCloses, sourceHighs, sourceLows, sourceVolumes, longPeriod, longSmoothFactor, shortPeriod, shortSmoothFactor, tempAcd, tempMae10, tempMae3, result, index, true);
		}
	}

	public final int getSourceMinimumPoints(int longPeriod, int shortPeriod) {
		// Needs at least as many bars as the longer period, for example 10 for the defaults 10 and
		// 3.
		return Math.max(longPeriod, shortPeriod);
	}

	public final int getRequiredPoints(int longPeriod, int shortPeriod) {
		// A single bar is enough to advance tempAcd.
		return 1;
	}
	
	
}
