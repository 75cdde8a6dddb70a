/*
 * Candlestick holder that reports the hollow-candle chart type and builds a HollowCandleSeries
 * from the inherited style and keys. Everything else, including the candlestick defaults merged by
 * applyDefaultParameters, comes from CandleStickSeries.
 */
package app.chart.holder;

import app.chart.model.SubscriptionKey;
import app.chart.series.BaseBarSeries;
import app.chart.series.model.StyleOverride;

import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.common.NDChartType;

import java.util.Map;

public class HollowCandleStickSeries extends CandleStickSeries {

	public HollowCandleStickSeries(StyleOverride params, String openKey, String highKey, String lowKey, String closeKey) {
		super(params, openKey, highKey, lowKey, closeKey);
	}

	@Override
	public NDChartType getChartType() {
		return NDChartType.HOLLOW_CANDLES;
	}

	@Override
	public BaseBarSeries createSeries(double[] xRange,
			SubscriptionKey sk,  
			ChartData2 atasData, 
			Map<String, Integer> keyMap,
			Integer offsetIndex, 
			int maxTotal) {
		// maxTotal becomes the series' increment argument; offsetIndex is not used.
		return new HollowCandleSeries(xRange, getParams(), sk, atasData, keyMap,
				getOpenKey(), getHighKey(), getLowKey(), getCloseKey(), maxTotal);
	}

}
