package app.chart.series;

import com.veldefen.atas.framework.markets.series.Series;

import java.io.IOException;
import java.util.Map;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.xmlpull.v1.XmlSerializer;

import app.chart.plot.AreaFillChart;
import app.chart.plot.TwoToneAreaChart;
import app.chart.ChartSeries;
import chart.style.DefaultSeriesStyle;
import chart.style.SeriesStyle;
import chart.style.Tick;
import app.chart.xy.AbstractXYChartRenderer;

/**
 * Base class for area series drawn from two input series.
 */
public abstract class BaseSeries extends MappedSeries {

	/**
	 * Constructor
	 * 
	 * @param labelCount number of labels
	 * @param position yaxis position
	 * @param colors colors
	 */
	public BaseSeries(int labelCount, int position, Tick[] colors) {
		XYMultipleSeriesRenderer mrenderer = new XYMultipleSeriesRenderer();
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		SeriesStyle rendererSettings = new DefaultSeriesStyle();
		rendererSettings.setLabelCount(labelCount);
		rendererSettings.setPosition(position);
		rendererSettings.setEntries(colors);
		// The two indices match the two value rows that update passes to replaceFrom.
		rendererSettings.setColors(new int[] { 0, 1 });
		mrenderer.addSeriesRenderer(rendererSettings);
		ChartSeries series = new ChartSeries("");
		dataset.addSeries(series);
		// Two or more colors give a two-tone area chart, and fewer give a plain fill. writeRef
		// depends on the chart being one of these two types.
		if (colors.length >= 2) {
			chart = new TwoToneAreaChart(dataset, mrenderer);
		} else {
			chart = new AreaFillChart(dataset, mrenderer);
		}
	}

	/**
	 * Subclasses choose which entry of the map is drawn as the first input.
	 */
	public abstract Series getFirst(Map<String, Series> seriesData);

	public abstract Series getSecond(Map<String, Series> seriesData);

	/**
	 * Replaces the chart values with the primary and secondary series.
	 * 
	 * @param granularity number of values
	 * @param seriesData new values
	 * @param valueKeys not used
	 */
	@Override
	public final void update(int granularity, Map<String, Series> seriesData, Map<String, Series> valueKeys) {
		Series primary = getFirst(seriesData);
		Series seconary = getSecond(seriesData);
		// If either series is not plottable, the chart keeps its previous values.
		if (isPlottable(primary) && isPlottable(seconary)) {

			double[][] series = new double[2][];
			series[0] = firstValues(granularity, primary);
			final int firstOffset = getLeadCount(granularity, primary);
			series[1] = secondValues(granularity, seconary);
			final int secondOffset = getTrailCount(granularity, seconary);
			// Both series have data only from the larger padding on. For example, paddings 3 and 7
			// give 7.
			final int offset = Math.max(firstOffset, secondOffset);
			// The shorter array limits the values replaced. For example, lengths 100 and 98
			// replace 98.
			final int size = Math.min(series[0].length, series[1].length);

			chart.getRenderer().getSeriesRendererAt(0).setColor(offset);
			chart.getDataset().getSeriesAt(0).replaceFrom(size, series);
		}
	}

	public double[] firstValues(int granularity, Series primary) {
		return BaseSeriesXml.padValues(granularity, primary);
	}

	public double[] secondValues(int granularity, Series seconary) {
		return BaseSeriesXml.padValues(granularity, seconary);
	}

	public int getTrailCount(int granularity, Series series) {
		return BaseSeriesXml.getPadding(granularity, series);
	}

	public int getLeadCount(int granularity, Series series) {
		return BaseSeriesXml.getPadding(granularity, series);
	}

	/**
	 * Writes the series settings as XML.
	 * 
	 * @param ref series reference
	 * @param serializer Serializer
	 * @throws IOException
	 * @throws IllegalStateException
	 * @throws IllegalArgumentException
	 */
	public final void writeRef(String ref, XmlSerializer serializer) throws IllegalArgumentException, IllegalStateException, IOException {
		serializer.startTag("", "arp");
		serializer.attribute("", "vis", Boolean.toString(true));
		serializer.attribute("", "ref", ref);
		AbstractXYChartRenderer achart = chart;
		if (achart instanceof AreaFillChart) {
			Tick[] tmp = ((AreaFillChart) achart).getRenderer().getSeriesRendererAt(0).getEntries();
			BaseSeriesXml.writeColors(tmp, serializer);
		} else {
			Tick[] tmp = ((TwoToneAreaChart) achart).getRenderer().getSeriesRendererAt(0).getEntries();
			BaseSeriesXml.writeColors(tmp, serializer);
		}
		serializer.endTag("", "arp");
	}

}
