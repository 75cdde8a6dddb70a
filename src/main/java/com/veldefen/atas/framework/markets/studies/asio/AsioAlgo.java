/*
 * Computes four series for each bar in stages: the ASI total from IndicatorAlgo.ASI, an EMA of it,
 * their difference as asio, and an EMA of asio as signal. The full compute clears every series and
 * then replays the single-bar compute with append set, from the oldest offset to the newest.
 * Because of that, both paths produce their values through the same steps.
 */
package com.veldefen.atas.framework.markets.studies.asio;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.ema.EmaAlgo;

public class AsioAlgo extends IndicatorAlgo{

	public AsioAlgo(final String code) {
		super(code, new String[]{"ASI","EMA"});
	}
	
	public final int getRequiredPoints(final double limitMove, final int period, final int maPeriod){
		return (2);
	}
	
	public final int getSourceMinimumPoints(final double limitMove, final int period, final int maPeriod) {
		// With the default period 30 and maPeriod 8, this is 30 + 8 - 1 = 37 source points.
		return (period + maPeriod - 1);	
	}
	
	public final void compute(final Series opens,
							final Series highs,
							final Series lows,
							final Series closes,
							final double limitMove,
							final int period,
							final int maPeriod,
							final ModifiableSeries asi,
							final ModifiableSeries ema,
							final ModifiableSeries signal,
							final ModifiableSeries asio){
		ema.clear();
		asi.clear();
		signal.clear();
		asio.clear();
		final int tag = Math.min(Math.min(opens.getValueCount(),
										  highs.getValueCount()), 
								 Math.min(lows.getValueCount(),
										  closes.getValueCount())) -
								   this.getRequiredPoints(limitMove, period, maPeriod);
		
		if(tag < 0){
			return ;
		}
		
		for(int index = tag; index >= 0; index--){
			this.compute(opens, highs, lows, closes, limitMove, period, maPeriod, asi, ema, signal, asio, index, true);
		}
	}
	
	public final void compute(final Series opens,
							final Series highs,
							final Series lows,
							final Series closes,
							final double limitMove,
							final int period,
							final int maPeriod,
							final ModifiableSeries asi,
							final ModifiableSeries ema,
							final ModifiableSeries signal,
							final ModifiableSeries asio,
							final int offset,
							final boolean append){
		if((offset + this.getRequiredPoints(limitMove, period, maPeriod)) > Math.min(Math.min(Math.min(opens.getValueCount(),
																									  highs.getValueCount()),
																							  lows.getValueCount()),
																					  closes.getValueCount())){
			return ;
		}
		
		IndicatorAlgo.ASI.compute(opens, highs, lows, closes, limitMove, asi, offset, append);
		
		final EmaAlgo emaAlgo = IndicatorAlgo.EMA;
		// Until asi holds enough values for the EMA, ema, asio and signal are left unchanged, so
		// they start later than asi.
		if(asi.getValueCount() < emaAlgo.getSourceMinimumPoints(period)){
			return ;
		}
		// For period 30, the multiplier is 2 / 31, about 0.0645.
		final double multiplier = 2.0 / (period + 1.0);
		emaAlgo.compute(asi, period, multiplier, ema, 0, append);
		
		/* Add the current difference between asi and ema to asio */
		if(append){
			// The difference uses the latest values, which belong to this bar because asi and ema
			// were updated just above.
			asio.add(asi.getLatestValue() - ema.getLatestValue());
		} else {
			asio.setLatestValue(asi.getLatestValue() - ema.getLatestValue());
		}
		
		// signal waits for maPeriod asio values; with maPeriod 8, its multiplier is 2 / 9, about
		// 0.222.
		if(asio.getValueCount() < maPeriod){
			return ;
		}
		
		emaAlgo.compute(asio, maPeriod, (2.0 / (maPeriod + 1)), signal, 0, append);		
	}
}
