/*
 * Draws one study output as a bar chart and writes its colors out as XML. The constructor builds a
 * dataset and renderer that each hold one series, and wraps them in a BarChart. update pads the
 * realtime series found under key into that chart. fillValues stores the study's latest value
 * under key, and setData reads it back to extend the chart one point at a time. writeXml and
 * isValid build the same plot id (key, plus "|zero" when zeroLine is set), so the XML reference
 * and the study lookup match.
 */
package app.chart.series;

import java.io.IOException;
import java.util.Map;

import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.xmlpull.v1.XmlSerializer;

import app.chart.ChartSeries;
import app.chart.holder.BarSeries;
import app.chart.series.model.LabeledPoint;
import app.chart.series.model.PointList;
import chart.style.DefaultSeriesStyle;
import chart.style.SeriesStyle;
import chart.style.Tick;
import app.chart.xml.StudyInstance;
import com.veldefen.atas.framework.markets.InterestHandle2;
import com.veldefen.atas.framework.markets.series.Series;

public class BarMappedSeries extends MappedSeries {

	/**
	 * Only whether this is null matters here: a non-null value adds "|zero" to the plot id used by
	 * writeXml and isValid.
	 */
	public final Double zeroLine;

	/**
	 * Names the output series in the realtime map, in the study and in the values map, and is what
	 * getName returns.
	 */
	public final String key;

	public BarMappedSeries(Double zeroLine, float width, String rsiIndicatorKey,
                           int labelCount, int position, Tick[] colors, String chartValueName) {

		this.key = rsiIndicatorKey;
		this.zeroLine = zeroLine;

		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();


		SeriesStyle seriesRenderer = new DefaultSeriesStyle();
		seriesRenderer.setLabelCount(labelCount);
		seriesRenderer.setPosition(position);
		seriesRenderer.setWidth(width);
		// Bar colors come from the caller's ticks, and writeXml later reads them back from this
		// renderer.
		seriesRenderer.setEntries(colors);

		seriesRenderer.setColors(new int[]{0});

		renderer.addSeriesRenderer(seriesRenderer);

		ChartSeries chartSeries = new ChartSeries(chartValueName);
		dataset.addSeries(chartSeries);

		// chart must stay a BarChart, because writeXml and isValid cast it.
		chart = new BarChart(dataset, renderer);
	}

	@Override
	public void update(int min, Map<String, Series> realtimeValues, Map<String, Series> historicalValues) {
		// Plots the realtime series under key; appendValues skips a series that has no values or
		// too few values for its negative offset.
		final Series mainSeries = realtimeValues.get(key);
		appendValues(min, mainSeries);

	}

	@Override
	public String getName() {
		return key;
	}

    @Override
    public void setData(boolean isRealTime, Map<String, Double> values, double rsiLineVal, double upperLine, double midLine, double width) {
        // values must already hold key, as fillValues puts it there; setValue unboxes the entry,
        // and a missing entry fails.
        setValue(isRealTime, key, values);
    }

    @Override
    public void fillValues(Map<String, Double> values, InterestHandle2 handle) {
        String firstSeriesKey = key;
        Series outputSeries1 = handle.getStudy().getOutputSeries(firstSeriesKey);
        double value1 = outputSeries1.getLatestValue();
        values.put(key, value1); //key,value
    }

    @Override
    public void writeXml(XmlSerializer serializer) throws IllegalArgumentException, IllegalStateException, IOException {
        String plotId = key;
        // Example: key "k" with a zero line set gives the ref "k|zero".
        if (zeroLine != null) {
            plotId += "|zero";
        }
        // Writes the full color entries, not the selected entries that isValid compares.
        Tick[] colors = ((BarChart) chart).getRenderer().getSeriesRendererAt(0).getEntries();
        writeBarp(colors, serializer, plotId);
    }

    @Override
    public boolean isValid(StudyInstance study) {
        BarChart barChart = (BarChart) this.chart;
        // The renderer's selected entries are compared, index by index, with the outline points of
        // the matching study plot.
        Tick[] colors = barChart.getRenderer().getSeriesRendererAt(0).getSelectedEntries();

        // Assumes the study holds a BarSeries under this name.
        BarSeries barPlot = ((BarSeries) study.findPlot(zeroLine != null ? getName() + "|zero" : getName()));
        // The lookup above uses the same id that writeXml writes, so a zero-line series finds its
        // "|zero" plot.
        PointList points = barPlot.getParams().getOutlinePoints();
        // Returns true at the first index whose color values differ, and false when all of them
        // match, including for an empty array. Example: selected [A, B] against points [A, C]
        // returns true at index 1.
        for (int i = 0; i < colors.length; i++) {
            LabeledPoint point = points.getPoint(i);
            if (point.getValue() != colors[i].getValue()) {
                return true;
            }
        }
        return false;
    }
}
