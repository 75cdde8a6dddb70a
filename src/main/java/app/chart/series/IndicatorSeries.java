/*
 * Plots one named output series of a study. The constructor builds a one-series dataset and a
 * single style, then gets the chart from createChart, a factory that subclasses can override.
 * fillValues reads the latest value of the study output named seriesName. update looks up the
 * series of that name and passes it to appendValues. isValid compares the points configured on the
 * matching plot with the style's selected entries.
 */
package app.chart.series;

import app.chart.series.model.PointList;
import app.chart.series.model.Renderer;
import app.chart.series.model.XmlWritable;
import app.chart.holder.LinePlot;
import app.chart.xml.StudyInstance;
import app.chart.xy.FilledLineChart;
import app.chart.ChartSeries;
import chart.style.DefaultSeriesStyle;
import chart.style.SeriesStyle;
import chart.style.Tick;
import com.veldefen.atas.framework.markets.InterestHandle2;
import com.veldefen.atas.framework.markets.series.Series;

import java.io.IOException;
import java.util.Map;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.xmlpull.v1.XmlSerializer;

public class IndicatorSeries extends MappedSeries {

	public final String seriesName;
	public final XmlWritable symbolStyle;

	public IndicatorSeries(XmlWritable symbolStyle, float width, String seriesName, int labelCount, int position, Tick[] selectedEntries, String renderer) {
		this.seriesName = seriesName;
		this.symbolStyle = symbolStyle;

		XYMultipleSeriesDataset dataSet = new XYMultipleSeriesDataset();
		
		dataSet.addSeries(new ChartSeries(renderer));
		final XYMultipleSeriesRenderer data = new XYMultipleSeriesRenderer();
		
		SeriesStyle rndr = new DefaultSeriesStyle();
		data.addSeriesRenderer(rndr);
		
		rndr.setLabelCount(labelCount);
		rndr.setPosition(position);
		rndr.setColors(new int[] { 0 });
		rndr.setWidth(width);
		rndr.setSelectedEntries(selectedEntries);
		
		// createChart is called from this constructor, so an override runs before the subclass
		// constructor body and must not depend on subclass fields.
		chart = createChart(dataSet, data, symbolStyle==null ? null : symbolStyle.getRenderer());
	}

	public FilledLineChart createChart(XYMultipleSeriesDataset dataSet, XYMultipleSeriesRenderer data, Renderer renderer) {
		return new FilledLineChart(dataSet, data, renderer);
	}


	@Override
	public final String getName() {
		return seriesName;
	}

	@Override
	public final void fillValues(Map<String,Double> values, InterestHandle2 ih) {
		Series series = ih.getStudy().getOutputSeries(seriesName);
		values.put(seriesName, series.getLatestValue());
	}
	
	@Override
	public final void update(int totalSize, Map<String, Series> name2OutputSeries, Map<String, Series> name2InputSeries) {
		final int newData = totalSize;

		// The series comes from the first map argument; if seriesName has no entry there, null is
		// passed to appendValues.
		Series series = name2OutputSeries.get(seriesName);
		appendValues(newData, series);
	}

	@Override
	public final void setData(boolean hasWidget, Map<String,Double> values, double a1, double a2, double a3, double a5) {
		setValue(hasWidget, seriesName, values);
	}	
	
	@Override
	public final void writeXml(XmlSerializer serializer) throws IllegalArgumentException, IllegalStateException, IOException {		
		
		SeriesStyle rndr = ((FilledLineChart) chart).getRenderer().getSeriesRendererAt(0);
		
		float w = rndr.getWidth();

		Tick[] selectedEntries = rndr.getSelectedEntries();

		// A null symbolStyle is written as a null array, not as an array holding null.
		BaseSeriesXml.writeLine(symbolStyle == null ? null : new XmlWritable[] { symbolStyle }, null, selectedEntries, w, serializer, seriesName, null);		
	}


	/**
	 * Returns true as soon as one configured point differs from the selected entry at the same
	 * index. Returns false when all of them match, or when the plot has no points. For points {10,
	 * 20} and entries {10, 25}, the loop returns true at index 1. A NaN on either side also counts
	 * as different.
	 */
	@Override
	public boolean isValid(StudyInstance studyInstance) {
		
		Tick[] entries = ((FilledLineChart) chart).getRenderer().getSeriesRendererAt(0).getSelectedEntries();
		// The plot is found by getName(), which is seriesName, and is cast to LinePlot.
		LinePlot plot = (LinePlot) studyInstance.findPlot(getName());
		PointList points = plot.getParams().getPoints();
		for (int i=0; i < points.size(); ++i) {
			double a = points.getPoint(i).getValue();
			// entries needs at least as many elements as points, or this indexing throws
			// ArrayIndexOutOfBoundsException.
			double b = entries[i].getValue();
			if ( a != b ) {
				return true;
			}
		}
		
		return false;
	}

}
