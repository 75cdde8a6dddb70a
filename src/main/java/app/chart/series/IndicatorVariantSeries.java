/*
 * Works like IndicatorSeries, except that it overrides the createChart factory called by the
 * parent constructor so the chart is a NanSkippingLineChart.
 */
package app.chart.series;

import app.chart.series.model.Renderer;
import app.chart.series.model.XmlWritable;
import app.chart.xy.FilledLineChart;
import app.chart.xy.NanSkippingLineChart;
import chart.style.Tick;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class IndicatorVariantSeries extends IndicatorSeries {

	public IndicatorVariantSeries(XmlWritable symbolStyle, float width, String seriesName, int labelCount, int position, Tick[] selectedEntries, String renderer) {
		super(symbolStyle, width, seriesName, labelCount, position, selectedEntries, renderer);
	}

	@Override
	public FilledLineChart createChart(XYMultipleSeriesDataset dataSet, XYMultipleSeriesRenderer data, Renderer renderer) {
		return new NanSkippingLineChart(dataSet, data, renderer);
	} 
}
