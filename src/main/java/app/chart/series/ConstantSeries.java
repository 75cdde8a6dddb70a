/*
 * Plots one fixed value as a flat line. The constructor builds a one-series dataset and a single
 * style, then stores a FilledLineChart built from them in the inherited chart field. Each update
 * refills that series with totalSize copies of the constant. fillValues stores the same constant
 * under seriesKey. writeXml reads the width and selected entries back from the style at index 0,
 * which is the one style the constructor adds.
 */
package app.chart.series;

import app.chart.holder.LinePlotParameters;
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

/**
 * Static/Unchanging graph.
 */
public class ConstantSeries extends MappedSeries {
	public final String seriesKey;
	public final double constantValue;

	public ConstantSeries(LinePlotParameters params, String seriesKey, int labelCount, int position, Tick[] selectedEntries,
			double constantValue, String renderer) {
		this.seriesKey = seriesKey;
		this.constantValue = constantValue;

		XYMultipleSeriesDataset dataSet = new XYMultipleSeriesDataset();

		dataSet.addSeries(new ChartSeries(renderer));
		final XYMultipleSeriesRenderer data = new XYMultipleSeriesRenderer();
		SeriesStyle rndr = new DefaultSeriesStyle();

		rndr.setLabelCount(labelCount);
		rndr.setPosition(position);
		// One color entry, matching the one series added to the dataset.
		rndr.setColors(new int[] { 0 });
		rndr.setWidth(params.getThickness());		
		rndr.setSelectedEntries(selectedEntries);
		data.addSeriesRenderer(rndr);
		chart = new FilledLineChart(dataSet, data, null);
	}

	@Override
	public void fillValues(Map<String,Double> values, InterestHandle2 ih) {
		values.put(seriesKey, constantValue);
	}

	@Override
	public void update(int totalSize, Map<String, Series> inputs, Map<String, Series> outputs) {
		// Static
		double[] values = new double[totalSize];
		// For totalSize 3 and constantValue 1.5 this gives {1.5, 1.5, 1.5}; a totalSize of 0 gives
		// an empty array.
		for (int i = 0; i < totalSize; i++) {
			values[i] = constantValue;
		}

		SeriesStyle customRndr = chart.getRenderer().getSeriesRendererAt(0);
		
		// The color of series 0 is set back to 0 on every update, not only in the constructor.
		customRndr.setColor(0);

		// The whole array goes in as a single row, with totalSize as the count.
		chart.getDataset().getSeriesAt(0).replaceFrom(totalSize, new double[][] { values });
	}

	@Override
	public String getName() {
		// No name.
		return null;
	}

	@Override
	public void setData(boolean hasWidget, Map<String,Double> values, double x, double y, double z, double cw) {
		setValue(hasWidget, seriesKey, values);
	}
	
	@Override
	public void writeXml(XmlSerializer serializer) throws IllegalArgumentException, IllegalStateException, IOException {
		// The cast holds because the constructor assigns a FilledLineChart to chart.
		SeriesStyle rndr = ((FilledLineChart) chart).getRenderer().getSeriesRendererAt(0);
		float w = rndr.getWidth();
		// No symbol styles and no default plot parameters are written; only the current width, the
		// selected entries and seriesKey are.
		BaseSeriesXml.writeLine(null, null, rndr.getSelectedEntries(), w, serializer, seriesKey, null);		
	}
}
