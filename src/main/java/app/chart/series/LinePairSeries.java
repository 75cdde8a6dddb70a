/*
 * Plots one study output against a constant base line as a two-row series in a FlaggedChartColors
 * chart. update pads the realtime series under firstKey, builds a second row of baseValue with the
 * same length, and replaces the chart data. fillValues and setData pass the latest output value
 * and the base value through the values map, under firstKey and secondKey. writeXml orders the two
 * keys in the plot id by the chart's enabled flag.
 */
package app.chart.series;

import java.io.IOException;
import java.util.Map;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.xmlpull.v1.XmlSerializer;

import app.chart.ChartSeries;
import app.chart.plot.FlaggedChartColors;
import chart.style.DefaultSeriesStyle;
import chart.style.SeriesStyle;
import chart.style.Tick;
import com.veldefen.atas.framework.markets.InterestHandle2;
import com.veldefen.atas.framework.markets.series.Series;

public class LinePairSeries extends MappedSeries {

    public final String firstKey;
    public final String secondKey;
    public final double baseValue;

    public LinePairSeries(String firstKey, String secondKey, double baseValue,
                          int labelCount, int position, Tick tick, String chartValueName,
                          boolean enabled) {

        this.firstKey = firstKey;
        this.secondKey = secondKey;
        this.baseValue = baseValue;

        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();

        // The single tick becomes the renderer's only color entry, which writeXml writes back out.
        Tick[] entries = new Tick[1];
        entries[0] = tick;


        SeriesStyle seriesRenderer = new DefaultSeriesStyle();
        seriesRenderer.setLabelCount(labelCount);
        seriesRenderer.setPosition(position);
        seriesRenderer.setEntries(entries);

        seriesRenderer.setColors(new int[]{0, 1});

        renderer.addSeriesRenderer(seriesRenderer);

        ChartSeries chartSeries = new ChartSeries(chartValueName);
        dataset.addSeries(chartSeries);

        // writeXml casts chart to FlaggedChartColors, so this type must be kept.
        chart = new FlaggedChartColors(dataset, renderer, enabled);
    }

    @Override
    public final void update(int min, Map<String, Series> realtimeValues, Map<String, Series> historicalValues) {
        final Series mainSeries = realtimeValues.get(firstKey);
        // Skipped when the series has no values, or when a negative offset uses up all of them.
        if (isPlottable(mainSeries)) {

            // Main
            double[] mainDoubles = padValues(min, mainSeries);
            int otherBegin = getPadding(min, mainSeries);
            double[][] data = new double[2][];
            data[0] = mainDoubles;

            // other
            double[] otherValues = new double[mainDoubles.length];
            // The base row has the same length as the padded row, so every slot, including the
            // main row's NaN prefix, has a base value.
            for (int i = 0; i < otherValues.length; i++) {
                otherValues[i] = baseValue;
            }
            data[1] = otherValues;
            // otherPad equals otherBegin, so firstEndIndex is the padding and lastIndex is the
            // padded length. Example: min 10, 6 values, offset 0 give rows of 10, setColor(4) and
            // replaceFrom(10, data).
            int otherPad = otherBegin;

            int firstEndIndex = Math.max(otherBegin, otherPad);
            int lastIndex = Math.min(data[0].length, data[1].length);

            SeriesStyle mainRenderer = chart.getRenderer().getSeriesRendererAt(0);
            mainRenderer.setColor(firstEndIndex);


            ChartSeries chartSeries = chart.getDataset().getSeriesAt(0);
            chartSeries.replaceFrom(lastIndex, data);

        }
    }

    @Override
    public void setData(boolean isRealTime, Map<String, Double> values, double rsiLineVal, double upperLine, double midLine, double width) {
        setValuePair(isRealTime, firstKey, secondKey, values);
    }

    @Override
    public void fillValues(Map<String, Double> values, InterestHandle2 handle) {
        String firstSeriesKey = firstKey;
        Series outputSeries1 = handle.getStudy().getOutputSeries(firstSeriesKey);
        values.put(firstKey, outputSeries1.getLatestValue()); //key,value

        // Stored under secondKey so that setData finds a second value; this value is always the
        // constant.
        double value2 = baseValue;
        values.put(secondKey, value2);
    }

    @Override
    public void writeXml(XmlSerializer serializer) throws IllegalArgumentException, IllegalStateException, IOException {
        FlaggedChartColors chart = (FlaggedChartColors) this.chart;
        String plotId;
        boolean dynamic = chart.isEnabled();
        // Example: keys "a" and "b" give "b|a" when the chart is enabled and "a|b" otherwise.
        if (dynamic) {
            plotId = secondKey + "|" + firstKey;
        } else {
            plotId = firstKey + "|" + secondKey;
        }
        // Written as an "arp" element instead of through writeBarp, with the same colors child.
        serializer.startTag("", "arp");
        serializer.attribute("", "vis", Boolean.toString(true));
        serializer.attribute("", "ref", plotId);
        writeColors(chart.getRenderer().getSeriesRendererAt(0).getEntries(), serializer);
        serializer.endTag("", "arp");
    }

    @Override
    public String getName() {
        return null;
    }

}
