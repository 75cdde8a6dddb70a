/*
 * Holds line plot parameters and a single key, and draws a constant line for a study when the
 * constants map has a value for that key. createSeries returns null, so it contributes no chart
 * series. plot fills the parameter points from the XML line defaults.
 */
package app.chart.holder;

import app.chart.model.SubscriptionKey;
import app.chart.series.BaseBarSeries;
import app.chart.series.BaseSeriesXml;
import app.chart.series.ConstantSeries;
import app.chart.series.model.LabeledPoint;
import app.chart.series.model.PointList;
import chart.style.Tick;
import app.chart.xml.DefaultPlotParameters;
import app.chart.xml.PlotDataMap;

import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.property.DrawColor;

import java.util.Map;

public final class LineSeries extends ChartSeries {

	public final LinePlotParameters params;
	public final String key;

	public LineSeries(LinePlotParameters params, String key) {
		this.params = params;		
		this.key = key;
	}

	@Override
	public BaseSeriesXml createPoint(int offset, int length, 
			PlotDataMap dataMap, StudyData<?> study, Map<String, Double> constantsMap) {
		// Ticks are fetched under the key before the constant check, even when null is returned.
		Tick[] labels = dataMap.toSeriesArray(getKey());
		// Without the key's value in constantsMap there is no line to build.
		if (constantsMap != null) {
			Double constant = constantsMap.get(this.key);
			if (constant != null) {
				// The study is read only on this path, for its signature.
				return new ConstantSeries(params, this.key, offset, length, labels, constant, study.getSigniature());
			}
		}
		return null;
	}

	@Override
	public final boolean isReady() {
		// Readiness follows the parameters' smooth flag.
		return params.isSmooth();
	}

	@Override
	public LabeledPoint[] getIndicators() {
		return params.getPoints().toArray();
	}

	@Override
	public final int getType() {
		// Type 0 with no key, 1 otherwise.
		return this.key == null ? 0 : 1;
	}

	@Override
	public final String getKey() {
		return this.key;
	}

	@Override
	public final String getKeyAt(int index) {
		// Only index 0 maps to the key; every other index yields null.
		if (index == 0) {
			return this.key;
		}
		return null;
	}

	@Override
	public void plot(String code, DrawColor[] constants,
			DefaultPlotParameters properties) {
		PointList linePlotParameters = properties.getDefaultLinePlotParameters().getPoints();
		params.getPoints().fillFrom(code, constants, linePlotParameters);
	}

	@Override
	public BaseBarSeries createSeries(double[] xRange, SubscriptionKey sk,
			ChartData2 atasData, Map<String, Integer> keyMap,
			Integer offsetIndex, int maxTotal) {
		return null;
	}

	public final LinePlotParameters getParams() {
		return params;
	} 
}
