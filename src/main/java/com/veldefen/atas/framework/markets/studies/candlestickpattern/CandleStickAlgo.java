/*
 * Abstract base for candlestick pattern detectors: each subclass fills a result series from open,
 * high, low and close series, either in full or one point at a time, and reports its algorithm
 * length. The trend checks here accept every bar unless a subclass overrides them.
 */
package com.veldefen.atas.framework.markets.studies.candlestickpattern;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public abstract class CandleStickAlgo extends IndicatorAlgo {
	
	public static final int SMA_TREND_PERIOD = 12;

	public CandleStickAlgo(String code) {
		super(code);
	}
	
	/*
	 * Public Methods
	 */
	
	public abstract void compute(final Series sourceOpens, final Series sourceHighs, final Series sourceLows, final Series sourceCloses,
			final double tickSize, final boolean isForex, final ModifiableSeries resultSeries);

	public abstract void compute(final Series sourceOpens, final Series sourceHighs, final Series sourceLows, final Series sourceCloses,
			final double tickSize, final boolean isForex, final ModifiableSeries resultSeries, final int startIndex, final boolean newValues);
	
	public abstract int getAlgoLength();

	/**
	 * Returns true for any input, so a pattern that asks for a downtrend is never held back by
	 * this default; isUpTrend behaves the same way.
	 */
	public boolean isDownTrend(final Series sourceHighs, final Series sourceLows, final Series sourceCloses, final int sma_period,
			final int index) {
		return true;
	}

	public boolean isUpTrend(final Series sourceHighs, final Series sourceLows, final Series sourceCloses, final int sma_period,
			final int index) {
		return true;
	}


}
