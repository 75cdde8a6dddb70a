/*
 * Holds the settings for a bar plot tied to one study output key and an optional default value,
 * and turns them into drawable series. createPoint looks up the key's output series on the study
 * and picks the series class from that series' runtime type. createSeries builds the chart-level
 * bar series, and plot fills the shape's outline points from the XML bar defaults. The composite
 * key from getKey is also the key used to fetch the tick array from the plot data map.
 */
package app.chart.holder;

import app.chart.model.SubscriptionKey;
import app.chart.series.BarMappedSeries;
import app.chart.series.SingleSeriesStudy;
import app.chart.series.BaseBarSeries;
import app.chart.series.BaseSeriesXml;
import app.chart.series.model.LabeledPoint;
import app.chart.series.model.PointList;
import app.chart.series.model.Shape;
import chart.style.Tick;
import app.chart.xml.DefaultPlotParameters;
import app.chart.xml.PlotDataMap;

import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.impl.AlignedSeries;
import com.veldefen.common.NDChartType;

import java.util.Map;

public class BarSeries extends ChartSeries {

	public final String key;
	public final Shape params;
	/**
	 * When non-null, getKey appends "|zero" to the key; it is also passed as the first argument of
	 * either point series.
	 */
	public final Double value;

	public BarSeries(Shape params, String key, Double defaultValue) {
		this.params = params;
		this.value = defaultValue;
		this.key = key;
	}

	@Override
	public BaseSeriesXml createPoint(int offset, 
			int length, 
			PlotDataMap dataMap, 
			StudyData<?> studyData, 
			Map<String, Double> constantsMap) {

		// With no key there is nothing to look up, so null is returned before studyData is
		// touched.
		if (this.key == null) {
			return null;
		}

		Series outputSeries  = studyData.getOutputSeries(this.key);
		if (outputSeries == null) {
			return null;
		}

		// Uses getKey rather than the raw key, so with a default value set the lookup is for the
		// suffixed form, e.g. key "vol" with value 0.0 fetches "vol|zero".
		Tick[] dataPoints = dataMap.toSeriesArray(getKey());

		// AlignedSeries outputs get SingleSeriesStudy; any other Series type goes through
		// BarMappedSeries.
		if (outputSeries instanceof AlignedSeries) {
			return new SingleSeriesStudy(value, params.getHeight(), this.key, offset, length, dataPoints, studyData.getSigniature());
		} else {
			return new BarMappedSeries(value, params.getHeight(), this.key, offset, length, dataPoints, studyData.getSigniature());
		}
	}

	@Override
	public final boolean isReady() {
		// Readiness follows the shape's closed state.
		return params.isClosed();
	}

	@Override
	public LabeledPoint[] getIndicators() {
		return params.getOutlinePoints().toArray();
	}

	@Override
	public int getType() {
		return 1;
	}

	@Override
	public String getKey() {
		// Example: key "vol" with value null gives "vol"; with any non-null value it gives
		// "vol|zero".
		if (this.value == null) {
			return this.key; 
		}
		return this.key + "|" + "zero";
	}

	@Override
	public String getKeyAt(int index) {
		// Only index 0 maps to a key; every other index yields null.
		if (index == 0) {
			return this.key;
		}
		return null;
	}

	@Override
	public void plot(String code, DrawColor[] constants, DefaultPlotParameters properties) {
		PointList barPlotParameters = properties.getDefaultBarPlotParameters().getOutlinePoints();
		params.getOutlinePoints().fillFrom(code, constants, barPlotParameters);
	}

	@Override
	public NDChartType getChartType() {
		return NDChartType.BAR_CHART;
	}

	@Override
	public BaseBarSeries createSeries(double[] xRange, SubscriptionKey sk,
			ChartData2 atasData, Map<String, Integer> keyMap,
			Integer offsetIndex, int maxTotal) {
		// The fully qualified name selects the series-package class of the same simple name;
		// offsetIndex and maxTotal are not used, and the last argument is fixed at 0.
		return new app.chart.series.BarSeries(xRange, params, sk, atasData, this.key, keyMap, 0);
	}

	public Shape getParams() {
		return params;
	}
}
