/*
 * HlcSeries variant that keeps the parent's style and four keys but builds a different series
 * class, resolves its chart type from its own class literal and merges the CHLC defaults instead
 * of the HLC ones.
 */
package app.chart.holder;

import app.chart.model.SubscriptionKey;
import app.chart.series.BaseBarSeries;
import app.chart.series.model.BaseStyle;
import app.chart.helper.ChartUtils;
import app.chart.xml.DefaultPlotParameters;

import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.common.NDChartType;

import java.util.Map;

public class ChlcSeries extends HlcSeries {

	public ChlcSeries(BaseStyle plotParams,
		String key1, 
		String key2,
		String key3, 
		String key4) {
		super(plotParams, key1, key2, key3, key4);
	}

	@Override
	public BaseBarSeries createSeries(double[] xRange, 
			SubscriptionKey sk,
			ChartData2 atasData,
			Map<String, Integer> keyMap,
			Integer offsetIndex, int code) {
		// Builds the series-package HlcSeries, whereas the parent builds OhlcSeries; the last int
		// argument is passed through unchanged.
		return new app.chart.series.HlcSeries(xRange, plotParams, sk, atasData, keyMap, key1, key2, key3, key4, code);
	}

	@Override
	public NDChartType getChartType() {
		// The class literal means any subclass of ChlcSeries resolves to the same chart type.
		return ChartUtils.getChartType(ChlcSeries.class);
	}

	@Override
	public void applyDefaultParameters(DefaultPlotParameters xmlDefaultParameters) {
		BaseStyle params = xmlDefaultParameters.getDefaultCHLCPlotParameters();
		plotParams.mergeDefaults(params);
	}
}
