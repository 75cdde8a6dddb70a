/*
 * Builds and updates a single-series volume bar chart. The constructor wires one VOL series and
 * one green-entry style into a BarChart with a set bar count. updateVolumes reloads the series
 * from the "volumes" input. updateLastBar adds or extends only the newest point.
 */
package app.chart.series;

import java.util.Map;

import android.graphics.Color;

import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import app.chart.ChartSeries;
import app.chart.series.model.Shape;
import chart.style.DefaultSeriesStyle;
import chart.style.SeriesStyle;
import chart.style.Tick;
import com.veldefen.atas.framework.markets.series.Series;

public class ChartStyle {

	
	public final BarChart chart;

	public ChartStyle(int barCount, Shape sp) {
		ChartSeries cs = new ChartSeries("VOL");
		cs.fixedMin = 0;
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		XYMultipleSeriesRenderer r = new XYMultipleSeriesRenderer();
		Tick[] entries = new Tick[]
				{
						new Tick(Color.GREEN, null)
				};
		SeriesStyle renderer = new DefaultSeriesStyle();
		renderer.setLabelCount(127);
		renderer.setPosition(127);
		renderer.setColors(new int[]{0});
		renderer.setEntries(entries);
		renderer.mode = 0;
		r.addSeriesRenderer(renderer);
		dataset.addSeries(cs);
		this.chart = new BarChart(dataset, r);
		this.chart.getRenderer().setYTitle(cs.getName(), XYMultipleSeriesRenderer.VOLUME_SCALE);
		this.chart.setBarCount(barCount);
	}

	public int getBarCount() {
		return chart.getBarCount();
	}

	public BarChart getChart() {
		return chart;
	}

	public ChartSeries getVolumeSeries() {
		// Index 0 is the only series, the one added to the dataset in the constructor.
		return this.chart.getDataset().getSeriesAt(0);
	}

	public void updateVolumes(int length, Map<String, Series> serieses) {
		Series s = serieses.get("volumes");
		double[] volData = BaseSeriesXml.padValues(length, s);
		// The int that BaseSeriesXml.getPadding returns for the same length and series is applied
		// as the color of renderer 0.
		int volColor = BaseSeriesXml.getPadding(length, s);
		this.chart.getRenderer().getSeriesRendererAt(0).setColor(volColor);
		// The padded values go in as a single column, matching the one-value points that
		// updateLastBar adds.
		getVolumeSeries().replaceFrom(volData.length, new double[][]{volData});
	}

	public final void updateLastBar(boolean newBar, double latestValue) {
		ChartSeries cs = getVolumeSeries();
		if (newBar) {
			cs.add(new double[]{latestValue});
		} else {
			cs.append(latestValue);
		}
		
	}

}
