/*
 * Shows one study output series, chosen by outputKey, as a labeled bar chart. The constructor
 * builds a one-series dataset and a single style with a normal and a selected color. For
 * candlestick-pattern settings it also passes the pattern's length and localized label to the
 * chart. update pads the output and the opens, highs, lows and closes series to the granularity,
 * then replaces the chart data up to the shortest of them. fillValues, setData and getName all use
 * the same key, and writeXml saves the style as a "patp" element.
 */
package app.chart.series;

import com.veldefen.atas.framework.markets.InterestHandle2;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickPatternSettings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.xmlpull.v1.XmlSerializer;

import app.util.ColorUtils;
import app.chart.ChartSeries;
import chart.style.DefaultSeriesStyle;
import chart.style.SeriesStyle;
import chart.style.Tick;
import app.chart.xy.LabeledBarChart;

/**
 * A bar chart for a study output series, such as candlestick patterns.
 */
public class BandOutput extends MappedSeries {

	/**
	 * Key for the study's output series, the data map entry read in update, the latest-value map
	 * entry, the chart name and the XML "ref" attribute.
	 */
	public final String outputKey;

	public BandOutput(
		String key,
		int labelCount,
		int position,
		int color1,
		int color2,
		float lineWidth,
		StudyDataSettings settings) {

		outputKey = key;
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		ChartSeries series = new ChartSeries(settings.getSigniature());
		dataset.addSeries(series);

		// One-entry arrays: color1 is the normal color and color2 the selected color.
		Tick[] colors = { new Tick(color1, null) };

		Tick[] selectedColors = { new Tick(color2, null) };

		XYMultipleSeriesRenderer mrenderer = new XYMultipleSeriesRenderer();
		SeriesStyle rendererSettings = new DefaultSeriesStyle();
		rendererSettings.setLabelCount(labelCount);
		rendererSettings.setPosition(position);
		rendererSettings.setEnabled(true);
		rendererSettings.setWidth(lineWidth);
		rendererSettings.setEntries(colors);
		rendererSettings.setSelectedEntries(selectedColors);
		rendererSettings.mode = -1;

		mrenderer.addSeriesRenderer(rendererSettings);
		// For any settings other than CandleStickPatternSettings, buffer stays 0 and label stays
		// null, so the chart gets no pattern length or label.
		int buffer = 0;
		String label = null;
		if (settings instanceof CandleStickPatternSettings) {
			buffer = ((CandleStickPatternSettings) settings).getCandleStickAlgo().getAlgoLength();
			label = ((CandleStickPatternSettings) settings).getCandleStickAlgo().getLabel(Locale.getDefault());
		}
		chart = new LabeledBarChart(dataset, mrenderer, buffer, label);

	}

	@Override
	public void fillValues(Map<String, Double> latestValues, InterestHandle2 handle) {
		StudyData<?> data = handle.getStudy();
		Series output = data.getOutputSeries(outputKey);
		// The latest output value goes into latestValues under outputKey and replaces any value
		// already there.
		double value = output.getLatestValue();
		latestValues.put(outputKey, value);
	}

	@Override
	public void setData(boolean bulk, Map<String, Double> dst, double a, double b, double c, double d) {
		setValueQuad(bulk, outputKey, dst, a, b, c, d);
	}

	@Override
	public String getName() {
		return outputKey;
	}

	@Override
	public void writeXml(XmlSerializer serializer) throws IllegalArgumentException, IllegalStateException, IOException {
		// The cast holds because the constructor always creates a LabeledBarChart; the width comes
		// from the first style and the two colors come from the chart itself.
		LabeledBarChart bchart = (LabeledBarChart) chart;
		SeriesStyle sstyle = bchart.getRenderer().getSeriesRendererAt(0);
		serializer.startTag("", "patp");
		serializer.attribute("", "vis", Boolean.toString(true));
		serializer.attribute("", "sw", Float.toString(sstyle.getWidth()));
		serializer.attribute("", "ref", outputKey);
		serializer.attribute("", "cfl", ColorUtils.toRgbaHex(bchart.getFillColor()));
		serializer.attribute("", "stk", ColorUtils.toRgbaHex(bchart.getBorderColor()));
		serializer.endTag("", "patp");
	}

	@Override
	public void update(int granularity, Map<String, Series> dataMap, Map<String, Series> valueKeys) {
		Series data = dataMap.get(outputKey);
		int count = data.getValueCount();
		// With an empty output series nothing is replaced, so the chart keeps its earlier data.
		if (count > 0) {
			List<Integer> sizeList = new ArrayList<Integer>();

			// pull all values.
			double[] value = BaseSeriesXml.padValues(granularity, data);
			sizeList.add(value.length);

			// The padding count for the output series is handed to the first style through
			// setColor, as BaseSeries does with its offset.
			int color = BaseSeriesXml.getPadding(granularity, data);
			SeriesStyle renderer = chart.getRenderer().getSeriesRendererAt(0);
			renderer.setColor(color);
			renderer.setColors(new int[] { 0, 2, 3 });

			double[] opens = BaseSeriesXml.padValues(granularity, valueKeys.get("opens"));
			sizeList.add(opens.length);
			double[] highs = BaseSeriesXml.padValues(granularity, valueKeys.get("highs"));
			sizeList.add(highs.length);
			double[] lows = BaseSeriesXml.padValues(granularity, valueKeys.get("lows"));
			sizeList.add(lows.length);
			double[] closes = BaseSeriesXml.padValues(granularity, valueKeys.get("closes"));
			sizeList.add(closes.length);

			// The smallest of the five padded lengths is the count given to replaceFrom; lengths
			// 100, 98, 100, 100 and 100 give 98.
			int minSize = Collections.min(sizeList);

			// Row order is the output values first, then opens, highs, lows and closes.
			double[][] seriesData = new double[5][];
			seriesData[0] = value;
			seriesData[1] = opens;
			seriesData[2] = highs;
			seriesData[3] = lows;
			seriesData[4] = closes;

			chart.getDataset().getSeriesAt(0).replaceFrom(minSize, seriesData);
		}
	}

}
