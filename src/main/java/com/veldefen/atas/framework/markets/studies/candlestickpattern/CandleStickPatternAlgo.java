/*
 * Dispatches the candlestick pattern study to the CandleStickAlgo chosen in its settings: both
 * compute overloads forward their arguments unchanged, so range checks, clearing and the choice
 * between appending and overwriting all happen in the chosen algorithm. The study itself needs
 * only one source point.
 */
package com.veldefen.atas.framework.markets.studies.candlestickpattern;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class CandleStickPatternAlgo extends IndicatorAlgo {

	public CandleStickPatternAlgo(String code) {
		super(code);
	}

	/*
	 * Public Methods
	 */
	public final int getRequiredPoints() {
		return 1;
	}

	public final int getSourceMinimumPoints() {
		return 1;
	}

	public final void compute(Series sourceOpens, Series sourceHighs,
			Series sourceLows, Series sourceCloses, double tickSize,
			boolean isForex, CandleStickAlgo candleStickAlgo, ModifiableSeries resultSeries,
			int startIndex, boolean newValues) {
		// candleStickAlgo must be non-null; CandleStickPatternSettings refuses to build without
		// one.
		candleStickAlgo.compute(sourceOpens, sourceHighs, sourceLows, sourceCloses, tickSize, isForex, resultSeries, startIndex, newValues);
	}

	public final void compute(Series sourceOpens, Series sourceHighs,
			Series sourceLows, Series sourceCloses, double tickSize,
			boolean isForex, CandleStickAlgo candleStickAlgo, ModifiableSeries resultSeries) {
		candleStickAlgo.compute(sourceOpens, sourceHighs, sourceLows, sourceCloses, tickSize, isForex, resultSeries);
	}

}
