/*
 * Turns one named study output into a band point for chart XML, reading an index and a deviation
 * from two labelled points stored in the plot data under the series name, plus the alpha from a
 * SeriesStyle. createSeries returns null and plot does nothing, so createPoint is the only method
 * that builds output.
 */
package app.chart.holder;

import app.chart.series.BandOutput;
import app.chart.series.BaseBarSeries;
import app.chart.series.BaseSeriesXml;
import app.chart.series.model.LabeledPoint;
import app.chart.model.SubscriptionKey;
import app.chart.xml.DefaultPlotParameters;
import app.chart.xml.PlotDataMap;

import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.property.DrawColor;

import java.util.Map;

public class BandPlot extends ChartSeries {
	public final SeriesStyle style;
	public final String seriesName;
	
	public BandPlot(SeriesStyle s, String key) {
		style = s;
		seriesName = key;
	}

	@Override
	public final boolean isReady() {
		// Readiness is the style's dashed flag, which the SeriesStyle constructor takes from its
		// loaded argument.
		return style.isDashed();
	}

	@Override
	public BaseSeriesXml createPoint(int tickIndex, int type, PlotDataMap study, StudyData<?> sd, Map<String, Double> values) {
		// A point is built only when a name is set and the study has an output series by that
		// name; otherwise the result is null. The stored array must hold at least two points:
		// position 0 gives the index and position 1 the deviation.
		if (seriesName != null && sd.getOutputSeries(seriesName) != null) {
			LabeledPoint[] points = study.get(getKey());
			
			int index = points[0].getValue();
			int dev = points[1].getValue();
			
			return new BandOutput(seriesName, tickIndex, type, index, dev, style.getAlpha(), sd.getSettings());
		}

		return null;
	}

	@Override
	public LabeledPoint[] getIndicators() {
		// Width comes first and dash index second, each without a label.
		return new LabeledPoint[] { new LabeledPoint(style.getWidth(), null), new LabeledPoint(style.getDashIndex(), null) };
	}

	@Override
	public String getKey() {
		return seriesName;
	}
	
	@Override
	public int getType() {
		// Type 0 marks a plot with no series name, 1 a named one.
		return seriesName == null ? 0 : 1;
	}

	@Override
	public String getKeyAt(int index) {
		return index == 0 ? seriesName : null;
	}

	@Override
	public BaseBarSeries createSeries(double[] prices, SubscriptionKey key, ChartData2 chartData,
			Map<String, Integer> seriesMap, Integer column, int tickIndex) {
		return null;
	}

	@Override
	public void plot(String xAxisKey, DrawColor[] colorSet, DefaultPlotParameters defaults) {
	}

}
