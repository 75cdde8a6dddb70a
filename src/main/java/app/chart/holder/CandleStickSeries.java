/*
 * Holds a style override and the open, high, low and close keys for a candlestick plot. It
 * produces no study point, indicators or single key; its work is in createSeries, which hands the
 * style and the four keys to the series-package candlestick class, and in applyDefaultParameters,
 * which merges the XML candlestick defaults into the held style. Subclasses reach the keys through
 * the getters.
 */
package app.chart.holder;

import app.chart.model.SubscriptionKey;
import app.chart.series.BaseBarSeries;
import app.chart.series.BaseSeriesXml;
import app.chart.series.model.LabeledPoint;
import app.chart.series.model.StyleOverride;
import app.chart.xml.DefaultPlotParameters;
import app.chart.xml.PlotDataMap;

import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.common.NDChartType;

import java.util.Map;

public class CandleStickSeries extends ChartSeries {

	public final StyleOverride params;
	public final String closeKey;
	public final String highKey;
	public final String lowKey;
	public final String openKey;

	/**
	 * Arguments come in open, high, low, close order, which differs from the field declaration
	 * order; callers must follow the parameter order.
	 */
	public CandleStickSeries(StyleOverride plotParams,String openKey, String highKey, String lowKey, String closeKey) {
		this.params = plotParams;
		this.openKey = openKey;
		this.highKey = highKey;
		this.lowKey = lowKey;
		this.closeKey = closeKey;
	}

	public String getCloseKey() {
		return closeKey;
	}

	public String getHighKey() {
		return highKey;
	}

	public String getLowKey() {
		return lowKey;
	}

	public String getOpenKey() {
		return openKey;
	}

	@Override
	public BaseSeriesXml createPoint(int offset, int length, PlotDataMap dataMap, StudyData<?> study, Map<String, Double> constantsMap) {
		return null;
	}

	@Override
	public final boolean isReady() {
		// Readiness follows the style's visibility flag.
		return params.isVisible();
	}

	@Override
	public LabeledPoint[] getIndicators() {
		return null;
	}

	@Override
	public int getType() {
		// Type 0, as in HlcSeries, against 1 for the key-based study plots such as BarSeries.
		return 0;
	}

	@Override
	public String getKey() {
		return null;  
	}

	@Override
	public String getKeyAt(int index) {
		return null;
	}

	@Override
	public void plot(String code, DrawColor[] constants, DefaultPlotParameters properties) {
		//nothing
	}

	@Override
	public NDChartType getChartType() {
		return NDChartType.CANDLE_STICK;
	}

	@Override
	public BaseBarSeries createSeries(double[] xRange, SubscriptionKey sk,
			ChartData2 atasData, Map<String, Integer> keyMap,
			Integer offsetIndex, int maxTotal) {
		// offsetIndex is not used; maxTotal is passed through as the last argument.
		return new app.chart.series.CandleStickSeries(xRange, params, sk, atasData, keyMap, openKey, highKey, lowKey, closeKey, maxTotal);
	}

	@Override
	public void applyDefaultParameters(DefaultPlotParameters xmlDefaultParameters) {
		// The local variable shadows the field, so this.params is needed to reach the held style.
		StyleOverride params = xmlDefaultParameters.getDefaultCandleStickPlotParameters();
		this.params.mergeDefaults(params);
	}

	public StyleOverride getParams() {
		return params;
	} 
}
