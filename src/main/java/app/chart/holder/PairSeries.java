/*
 * Holds an annotation style and one or two keys, and decides how to draw them for a study.
 * createPoint checks which keys are study output series and which have values in the constants
 * map, and picks one of four point series classes from that mix. createSeries returns null; plot
 * fills the annotation points from the XML area defaults.
 */
package app.chart.holder;

import app.chart.model.SubscriptionKey;
import app.chart.series.BaseBarSeries;
import app.chart.series.BaseSeriesXml;
import app.chart.series.ConstantPairSeries;
import app.chart.series.NamedPairSeries;
import app.chart.series.PairOutputSeries;
import app.chart.series.SwitchableSeries;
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

public class PairSeries extends ChartSeries {

	public final Annotation params;
	public final String key1;
	public final String key2;

	public PairSeries(Annotation params, String key1, String key2) {
		this.params = params;
		this.key1 = key1;
		this.key2 = key2;
	}

	@Override
	public BaseSeriesXml createPoint(int offset, int length, PlotDataMap dataMap, StudyData<?> study, Map<String, Double> constantsMap) {
		StudyProperty properties = study.getProperties();
		// Branch where key1 is a study output series.
		if (properties.getOutputSeriesProperty(this.key1) != null) {

			// With no second key, the result is a single-output series keyed by key1 alone.
			if (this.key2 == null) {
				//simple series
				String key = getKey();
				Tick[] dataPoints = dataMap.toSeriesArray(key);
				return new PairOutputSeries(this.key1, key, offset, length, dataPoints);
			}

			// Both keys are study outputs, so a named pair series is built.
			if (properties.getOutputSeriesProperty(this.key2) != null) {
				// both series exists
				String key = getKey();
				Tick[] dataPoints = dataMap.toSeriesArray(key);
				return new NamedPairSeries(this.key1, this.key2, key, offset, length, dataPoints);
			}

			// key2 is not an output, so it is read as a constant; key1 goes first and the flag is
			// false.
			if (constantsMap != null) {
				Double constant = constantsMap.get(this.key2);
				if (constant != null) {
					Tick[] dataPoints = dataMap.toSeriesArray(getKey());					
					return new SwitchableSeries(this.key1, this.key2, offset, length, dataPoints, constant, false);
				}
			}
		} else if (this.key2 != null) {
			// key1 is not an output and a second key exists; this checks whether key2 is also not
			// an output.
			if (properties.getOutputSeriesProperty(this.key2) == null) {
				//second series is also a constant

				Tick[] dataPoints = dataMap.toSeriesArray(getKey());

				// Both keys must have constant values, otherwise null is returned.
				if (constantsMap != null) {
					Double constant1 = constantsMap.get(this.key1);
					Double constant2 = constantsMap.get(this.key2);
					if (constant1 != null && constant2 != null) {
						return new ConstantPairSeries(offset, length, dataPoints, this.key1, this.key2, constant1, constant2);
					}
				}

			} else if (constantsMap != null) {
				// key2 is an output and key1 a constant, so the keys are swapped in the call and
				// the flag is true.
				Double constant = constantsMap.get(this.key1);
				if (constant != null) {
					Tick[] dataPoints = dataMap.toSeriesArray(getKey());
					return new SwitchableSeries(this.key2, this.key1, offset, length, dataPoints, constant, true);
				}
			}
		}


		// Every other case ends here, e.g. key1 neither an output nor a constant with key2 null.
		return null;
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
		// Example: "a" alone gives "a"; "a" and "b" give "a|b".
		if (key2 == null) {
			return key1;
		}

		return key1 + "|" + key2;
	}

	@Override
	public String getKeyAt(int index) {
		// The index is ignored; every index returns the same key.
		return getKey();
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
