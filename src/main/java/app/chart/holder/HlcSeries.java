/*
 * Holds a base style and four keys for a bar-style price plot; it produces no study point,
 * indicators or single key. createSeries hands the style and keys, in key1 to key4 order, to the
 * series-package OhlcSeries, and applyDefaultParameters merges the XML HLC defaults into the
 * style. ChlcSeries extends it and overrides both of these and getChartType.
 */
package app.chart.holder;

import app.chart.model.SubscriptionKey;
import app.chart.series.BaseBarSeries;
import app.chart.series.BaseSeriesXml;
import app.chart.series.model.BaseStyle;
import app.chart.series.model.LabeledPoint;
import app.chart.helper.ChartUtils;
import app.chart.xml.DefaultPlotParameters;
import app.chart.xml.PlotDataMap;

import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.common.NDChartType;

import java.util.Map;

public class HlcSeries extends ChartSeries {

	public final BaseStyle plotParams;
	public final String key4;
	public final String key2;
	public final String key3;
	public final String key1;

	public HlcSeries(BaseStyle plotParams,
		String key1, 
		String key2, 
		String key3, 
		String key4) {
		this.plotParams = plotParams;
		this.key1 = key1;
		this.key2 = key2;
		this.key3 = key3;
		this.key4 = key4;
	}

	@Override
	public BaseSeriesXml createPoint(int offset, int length, PlotDataMap dataMap, StudyData<?> study, Map<String, Double> constantsMap) {
		return null;
	}

	@Override
	public final boolean isReady() {
		// Readiness follows the style's dashed flag.
		return plotParams.isDashed();
	}

	@Override
	public LabeledPoint[] getIndicators() {
		return null;
	}

	@Override
	public int getType() {
		// Type 0, as in CandleStickSeries.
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
		// getClass resolves by runtime class, so a subclass that does not override this gets its
		// own chart type.
		return ChartUtils.getChartType(getClass());
	}

	@Override
	public BaseBarSeries createSeries(double[] xRange, 
			SubscriptionKey sk,
			ChartData2 atasData, Map<String, Integer> keyMap,
			Integer offsetIndex, int maxTotal) {
		// Keys go in key1, key2, key3, key4 order; offsetIndex is not used and maxTotal is the
		// last argument.
		return new app.chart.series.OhlcSeries(xRange, plotParams, sk, atasData, keyMap, key1, key2, key3, key4, maxTotal);
	}

	@Override
	public void applyDefaultParameters(DefaultPlotParameters xmlDefaultParameters) {
		BaseStyle params = xmlDefaultParameters.getDefaultHLCPlotParameters();
		plotParams.mergeDefaults(params);
	}
}
