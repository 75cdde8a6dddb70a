/*
 * Computes the CMO from a price series in which index 0 is the newest value. Each step between two
 * prices adds a gain and a loss. Once period steps exist, the result is (gains − losses) / (gains
 * + losses) × 100 over the newest period steps. The full overload clears the three output series
 * and replays the single-step overload from oldest to newest.
 */
package com.veldefen.atas.framework.markets.studies.cmo;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class CmoAlgo  extends IndicatorAlgo {
	
	public CmoAlgo(String code){
		super(code);
	}

	public final void compute(Series prices, int period, ModifiableSeries up, ModifiableSeries down, ModifiableSeries result, int index, boolean addLastNew){
		if(index+getRequiredPoints(period)>prices.getValueCount()){
			return;
		}
		// delta is the older price minus the newer one. A rise from 10 to 12 gives delta −2, so d
		// = 2 goes into up and u = 0 goes into down.
		final double delta = prices.getValueUnchecked(index+1)-prices.getValueUnchecked(index);
		final double u = Math.max(delta,0);
		final double d= Math.max(-delta, 0);
		if(addLastNew){
			up.add(d);
			down.add(u);
		}else{
			up.setLatestValue(d);
			down.setLatestValue(u);
		}
		// No result is written until up holds period values, so result lags up by period − 1
		// entries.
		if(period>up.getValueCount()){
			return;
		}

		double su=0;
		double sd=0;
		for(int i=0;i<period;i++){
			su+=up.getValueUnchecked(i);
			sd+=down.getValueUnchecked(i);
		}
		double cmo=0;
		final double dem = su+sd;
		// A zero denominator means flat prices across the window, and the result then stays 0.
		// Example: su = 6 and sd = 2 give (4 / 8) × 100 = 50.
		if(!(Math.abs(dem)<1e-08)){
			cmo = ((su-sd)/dem*100);
		}
		if(addLastNew){
			result.add(cmo);
		}else{
			result.setLatestValue(cmo);
		}
	}
	
	
	public final void compute(Series prices, int period, ModifiableSeries up, ModifiableSeries down, ModifiableSeries result){
		result.clear();
		up.clear();
		down.clear();
		// Check if we can compute at least one point : Determine the index of the left most point we could compute 
		final int startIndex = prices.getValueCount() - getRequiredPoints(period);
		if (startIndex < 0)
			return; // cannot compute anything

		// Step back to compute from oldest to newest
		for (int index = startIndex; index >= 0; index--) {
			compute(prices, period, up, down, result, index, true);
		}
	}

	public final int getSourceMinimumPoints(int period) {
		// One more price than period is needed to form period steps.
		return period+1;
	}

	public final int getRequiredPoints(int period) {
		// Two prices form one step, whatever the period.
		return 2;
	}
	
	
}
