/*
 * Draws a line for one data column, with an optional symbol drawn at its points. The constructor
 * loads the data through the inherited initSeries and then copies the thickness and point values
 * from the plot parameters onto the style that getRenderer returns. getSeriesIndices turns
 * valueKey into the column index. writeXml writes that style back out, with symbolStyle as its
 * only symbol entry.
 */
package app.chart.series;

import app.chart.series.model.XmlWritable;
import app.chart.model.SubscriptionKey;
import app.chart.helper.ChartUtils;
import app.chart.holder.LinePlotParameters;
import app.chart.xml.DefaultPlotParameters;
import app.chart.xy.AbstractXYChartRenderer;
import app.chart.xy.FilledLineChart;
import chart.style.SeriesStyle;
import com.veldefen.android.chart.R;
import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.common.NDChartType;

import java.io.IOException;
import java.util.Map;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.xmlpull.v1.XmlSerializer;

public class DotSeries extends BaseBarSeries {

	public final XmlWritable symbolStyle;
	public final String valueKey;

	public DotSeries(double[] values, XmlWritable symbolStyle, LinePlotParameters plotParameters, SubscriptionKey webKey, ChartData2 chartData, String valueKey, Map<String,Integer> getExpectedDataFields, int limit) {			
		this.symbolStyle = symbolStyle;
		this.valueKey = valueKey;
		
		// Populate data.
		initSeries(values, chartData, getExpectedDataFields, webKey, limit);

		// Width and selected entries are set only after initSeries has loaded the data.
		final SeriesStyle series = getRenderer();
		series.setWidth(plotParameters.getThickness());
		series.setSelectedEntries(plotParameters.getPointValues());
	}
	

	@Override
	public int getIconResId() {
		return R.drawable.ic_tb_linedot_normal;
	}


	public String getValueKey() {
		return valueKey;
	}
	
	@Override
	public NDChartType getChartType() {
		return ChartUtils.getChartType(getClass());
	}

	@Override
	public final int[] getSeriesIndices(Map<String,Integer> getExpectedDataFields) {		
		// If valueKey is not a key in the map, unboxing the null result throws
		// NullPointerException.
		return new int[] { getExpectedDataFields.get(valueKey) };
	}

	@Override
	public void writeXml(XmlSerializer serializer, DefaultPlotParameters defaultPlotParameters) throws IllegalArgumentException, IllegalStateException, IOException {
		SeriesStyle rndr = ((FilledLineChart) chart).getRenderer().getSeriesRendererAt(0);
		float w = rndr.getWidth();
		// The symbol style always goes in as a one-element array, even when symbolStyle is null.
		BaseSeriesXml.writeLine(new XmlWritable[] { symbolStyle }, null, rndr.getSelectedEntries(), w, serializer, valueKey, defaultPlotParameters);				
	}

	@Override
	public AbstractXYChartRenderer createChart(XYMultipleSeriesDataset dataSet, XYMultipleSeriesRenderer data) {
		// Without a symbol style the chart gets a null symbol renderer; otherwise the style's own
		// renderer is attached.
		if (symbolStyle == null) {
			return new FilledLineChart(dataSet, data, null);
		}
		
		return new FilledLineChart(dataSet, data, symbolStyle.getRenderer());
	}
	
}
