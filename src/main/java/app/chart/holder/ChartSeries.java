/*
 * Abstract base for plot holders. Each subclass keeps style settings and data keys and turns them
 * either into a per-study point series through createPoint or into a chart series through
 * createSeries; subclasses that do not support one of these return null from it. getChartType
 * returns null and applyDefaultParameters does nothing unless overridden.
 */
package app.chart.holder;

import app.chart.model.SubscriptionKey;
import app.chart.series.BaseBarSeries;
import app.chart.series.BaseSeriesXml;
import app.chart.series.model.LabeledPoint;
import app.chart.xml.DefaultPlotParameters;
import app.chart.xml.PlotDataMap;

import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.common.NDChartType;

import java.util.Map;

public abstract class ChartSeries {

	/**
	 * Subclasses here return 0 or 1; LineSeries returns 1 only when it has a key.
	 */
	public abstract int getType();
	
	public abstract BaseBarSeries createSeries(double[] xRange, SubscriptionKey sk,
			ChartData2 atasData, Map<String, Integer> keyMap, Integer offsetIndex, int maxTotal);
	
	public abstract BaseSeriesXml createPoint(int offset, int length,
			PlotDataMap dataMap, StudyData<?> study, Map<String, Double> constantsMap);


	public NDChartType getChartType() {
		return null;
	}

	public abstract String getKey();

	/**
	 * Subclasses either map only index 0 to a key or return the same composite key for any index.
	 */
	public abstract String getKeyAt(int index);

	public void applyDefaultParameters(DefaultPlotParameters xmlDefaultParameters) { }

	public abstract void plot(String expression, DrawColor[] properties, DefaultPlotParameters xmlDefaultParameters);

	public abstract boolean isReady();

	public abstract LabeledPoint[] getIndicators();

}
