/*
 * Holds an annotation style and two keys, and draws a pair of constant values for a study.
 * createPoint looks up both keys in the constants map and builds a ConstantPairSeries only when
 * both are present. createSeries returns null, so no chart series comes from this holder, and plot
 * fills the annotation points from the XML area defaults.
 */
package app.chart.holder;

import app.chart.model.SubscriptionKey;
import app.chart.series.BaseBarSeries;
import app.chart.series.BaseSeriesXml;
import app.chart.series.ConstantPairSeries;
import app.chart.series.model.Annotation;
import app.chart.series.model.LabeledPoint;
import app.chart.series.model.PointList;
import chart.style.Tick;
import app.chart.xml.DefaultPlotParameters;
import app.chart.xml.PlotDataMap;

import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.property.DrawColor;

import java.util.Map;

public class DualLineSeries extends ChartSeries {

	public final Annotation params;
	public final String key1;
	public final String key2;

	public DualLineSeries(Annotation params, String key1, String key2) {
		this.params = params;
		this.key1 = key1;
		this.key2 = key2;
	}

	@Override
	public BaseSeriesXml createPoint(int offset, int length, PlotDataMap dataMap, StudyData<?> study, Map<String, Double> constantsMap) {
		// Ticks are fetched under the composite key, e.g. "upper|lower", even when null is
		// returned afterwards.
		Tick[] dataPoints = dataMap.toSeriesArray(getKey());
		// A null map, or a missing value for either key, yields null.
		if (constantsMap != null) {
			Double constant1 = constantsMap.get(this.key1);
			Double constant2 = constantsMap.get(this.key2);
			if (constant1 != null && constant2 != null) {
				return new ConstantPairSeries(offset, length, dataPoints, this.key1, this.key2, constant1, constant2);
			}
		}
		return null;
	}

	@Override
	public final boolean isReady() {
		// Readiness follows the annotation's enabled flag.
		return params.isEnabled();
	}

	@Override
	public LabeledPoint[] getIndicators() {
		return params.getPoints().toArray();
	}

	@Override
	public int getType() {
		return 1;
	}

	@Override
	public String getKey() {
		// String concatenation turns a null key into "null", so key2 null gives e.g. "upper|null".
		return key1 + "|" + key2;
	}

	@Override
	public String getKeyAt(int index) {
		// The index is ignored; every index returns the same composite key.
		return key1 + "|" + key2;
	}

	@Override
	public void plot(String code, DrawColor[] constants, DefaultPlotParameters properties) {
		PointList areaPlotParameters = properties.getDefaultAreaPlotParameters().getPoints();
		params.getPoints().fillFrom(code, constants, areaPlotParameters);
	}

	@Override
	public BaseBarSeries createSeries(double[] xRange, SubscriptionKey sk,
			ChartData2 atasData, Map<String, Integer> keyMap,
			Integer offsetIndex, int maxTotal) {
			return null;
	}

	public Annotation getParams() {
		return params;
	}
}
