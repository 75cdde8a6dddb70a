/*
 * Draws a plain line for one data column. The constructor loads the data through initSeries, then
 * copies the thickness and point values from the plot parameters onto the style. The chart is a
 * FilledLineChart with no symbol renderer, and its type is always LINE_CHART. writeXml writes the
 * width and selected entries back out, with no symbol or color entry.
 */
package app.chart.series;

import app.chart.model.SubscriptionKey;
import app.chart.holder.LinePlotParameters;
import app.chart.xml.DefaultPlotParameters;
import app.chart.xy.AbstractXYChartRenderer;
import app.chart.xy.FilledLineChart;
import chart.style.SeriesStyle;
import chart.style.Tick;
import com.veldefen.android.chart.R;
import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.common.NDChartType;

import java.io.IOException;
import java.util.Map;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.xmlpull.v1.XmlSerializer;

public class LineSeries extends BaseBarSeries {

	public final String valueKey;

	public LineSeries(double[] values, LinePlotParameters plotParameteres, SubscriptionKey webKey, ChartData2 chartData, String valueKey, Map<String,Integer> getExpectedDataFields, int limit) {
		this.valueKey = valueKey;
		
		initSeries(values, chartData, getExpectedDataFields, webKey, limit);
		
		final SeriesStyle series = getRenderer();
		
		series.setWidth(plotParameteres.getThickness());
		
		// writeXml later reads these selected entries back from the style at index 0.
		series.setSelectedEntries(plotParameteres.getPointValues());
	}
	
	
	@Override
	public int getIconResId() {
		return R.drawable.ic_tb_linechart_normal;
	}
	
	@Override
	public NDChartType getChartType() {
		return NDChartType.LINE_CHART;
	}
	
	@Override
	public final int[] getSeriesIndices(Map<String,Integer> getExpectedDataFields) {
		// Throws NullPointerException on unboxing if valueKey is not in the map.
		return new int[] { getExpectedDataFields.get(valueKey) };
	}
	
	@Override
	public AbstractXYChartRenderer createChart(XYMultipleSeriesDataset dataSet, XYMultipleSeriesRenderer data) {
		return new FilledLineChart(dataSet, data, null);
	}

	@Override
	public final void writeXml(XmlSerializer serializer, DefaultPlotParameters defaultPlotParameters) throws IllegalArgumentException, IllegalStateException, IOException {
		
		FilledLineChart lineChart = (FilledLineChart)chart;
		
		final SeriesStyle series = lineChart.getRenderer().getSeriesRendererAt(0);
		
		float w = series.getWidth();

		Tick[] selectedEntries = series.getSelectedEntries();

		// With no symbols and no fill color, only the width, the selected entries and valueKey go
		// into the line element.
		BaseSeriesXml.writeLine(null, null, selectedEntries, w, serializer, valueKey, defaultPlotParameters);
	}

}
