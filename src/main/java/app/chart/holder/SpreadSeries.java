/*
 * Holds an annotation style and two keys, and draws one study output against a constant.
 * createPoint finds which key is a study output series, reads the other as a constant and builds a
 * LinePairSeries, marked inverted when key2 was the output. createSeries returns null; plot fills
 * the annotation points from the XML area defaults.
 */
package app.chart.holder;

import app.chart.model.SubscriptionKey;
import app.chart.series.BaseBarSeries;
import app.chart.series.BaseSeriesXml;
import app.chart.series.LinePairSeries;
import app.chart.series.model.Annotation;
import app.chart.series.model.LabeledPoint;
import app.chart.series.model.PointList;
import chart.style.Tick;
import app.chart.xml.DefaultPlotParameters;
import app.chart.xml.PlotDataMap;

import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyProperty;

import java.util.Map;

public class SpreadSeries extends ChartSeries {

	public final Annotation params;
	public final String key1;
	public final String key2;

	/**
	 * Only the style and the two keys are kept.
	 */
	public SpreadSeries(Annotation params, String key1, String key2, boolean negative) {
		this.params = params;
		this.key1 = key1;
		this.key2 = key2;
	} 

	@Override
	public BaseSeriesXml createPoint(int offset, int length, PlotDataMap dataMap, StudyData<?> study, Map<String, Double> constantsMap) {
		StudyProperty properties = study.getProperties();
		String name1 = null;
		String name2 = null;
		boolean isInverted = false;
		// key1 is checked first, so when both keys are outputs key1 is used and no inversion is
		// set.
		if (properties.getOutputSeriesProperty(this.key1) != null) {
			name1 = this.key1;
			name2 = this.key2;
		} else if (properties.getOutputSeriesProperty(this.key2) != null) {
			name1 = this.key2;
			name2 = this.key1;
			isInverted = true;
		} 
		// Null when neither key is an output, or when the other key is null.
		if (name1 == null || name2 == null) {
			return null;
		}

		if (constantsMap == null) {
			return null;
		}
		
		// Only the first tick is used below, so the array must have at least one element.
		Tick[] seriesLabel = dataMap.toSeriesArray(getKey());
		// name2 must be present in constantsMap, otherwise there is no constant to draw against.
		Double constant = constantsMap.get(name2);
		if (constant == null) {
			return null;
		}
		// isInverted tells the series that name1 came from key2, e.g. key1 "k", key2 "rsi" with
		// only "rsi" an output gives name1 "rsi", name2 "k", inverted.
		return new LinePairSeries(name1, name2, constant, offset, length, seriesLabel[0], study.getSigniature(), isInverted);

	}

	@Override
	public final boolean isReady() {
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
		// Example: keys "a" and "b" give "a|b"; getKeyAt returns the same for any index.
		return key1 + "|" + key2;
	}

	@Override
	public String getKeyAt(int index) {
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
