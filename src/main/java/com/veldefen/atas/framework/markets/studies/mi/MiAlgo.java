package com.veldefen.atas.framework.markets.studies.mi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.ema.EmaAlgo;

/**
 * Mass index algorithm: the range high minus low is smoothed twice by EMA, and then ratios of the
 * two averages are summed over massPeriod.
 */
public class MiAlgo extends IndicatorAlgo {
	
	//*************************************************************************************************************************************
	//
	// Public methods
	//
	//*************************************************************************************************************************************
	
	public final void compute(Series highs, Series lows, int singlePeriod, int doublePeriod, int massPeriod, ModifiableSeries tempHLM, ModifiableSeries tempMae1, ModifiableSeries tempMae2, ModifiableSeries result, int offset, boolean newSegment) {
		// getRequiredPoints returns 1, so this exits only when the offset lies past the shortest
		// input.
		if (offset + this.getRequiredPoints(singlePeriod, doublePeriod, massPeriod) > Math.min(highs.getValueCount(), lows.getValueCount())) return;
		
		// compute High-Low and store in tempHLM variable from Series
		IndicatorAlgo.HML.compute(highs, lows, tempHLM, offset, newSegment);
		
		// The first EMA starts only once the range series holds at least singlePeriod values.
		if(!(tempHLM.getValueCount() < singlePeriod)){
			final EmaAlgo smoothingAlgo = IndicatorAlgo.EMA;

			// computes exponential moving average of High-Low values using the single period identifier
			double multiplier = (2d / (singlePeriod + 1));
			smoothingAlgo.compute(tempHLM, singlePeriod, multiplier, tempMae1, 0, newSegment);
			
			if(tempMae1.getValueCount() < doublePeriod){
				return;
			}
			
			// computes exponential moving average of the first average using the double period identifier
			multiplier = (2d / (doublePeriod + 1));
			smoothingAlgo.compute(tempMae1, doublePeriod, multiplier, tempMae2, 0, newSegment);
			
			// The loop below reads tempMae2 below index massPeriod; shorter averages produce no
			// value yet.
			if(tempMae2.getValueCount() < massPeriod + 2){
				return;
			}
			
			double value = 0;
			for(int i = 0; i < massPeriod; i++){
				// Each term divides the first average at i by the second at i. Ratios near 1
				// give a sum near massPeriod, which is 25 by default.
				value += (tempMae1.getValueUnchecked(i)/tempMae2.getValueUnchecked(i));
			}
			
			// A NaN sum leaves result untouched, so result can hold fewer values than offsets
			// visited.
			if (Double.isNaN(value)) return;
			if(newSegment){
				result.add(value);
			} 
			else {
				result.setLatestValue(value);
			}
		}
	}
	
	public final void compute(Series highs, Series lows, int singlePeriod, int doublePeriod, int massPeriod, ModifiableSeries tempHLM, ModifiableSeries tempMae1, ModifiableSeries tempMae2, ModifiableSeries result) {
		result.clear();
		tempHLM.clear();
		tempMae1.clear();
		tempMae2.clear();
		// Walks every offset down to 0, so the working series grow one step at a time, just as
		// they do in incremental updates.
		int startingPoint = Math.min(highs.getValueCount(), lows.getValueCount())-1;
		if(startingPoint < 0){
			return;
		}
		for(int i = startingPoint; i >= 0; i--){
			compute(highs, lows, singlePeriod, doublePeriod, massPeriod, tempHLM, tempMae1, tempMae2, result, i, true);
		}
	}	
	

	//*************************************************************************************************************************************
	//
	// Points requirements
	//
	//*************************************************************************************************************************************		

	public final int getRequiredPoints(int singlePeriod, int doublePeriod, int massPeriod) {
		return 1;
	}

	public final int getSourceMinimumPoints(int singlePeriod, int doublePeriod, int massPeriod) {
		return singlePeriod + doublePeriod + massPeriod;
	}	
	
	//*************************************************************************************************************************************
	//
	// Constructors
	//
	//*************************************************************************************************************************************
	
	public MiAlgo(String code) { 
		super(code, new String[] { "HML", "EMA" });
	}	
}
