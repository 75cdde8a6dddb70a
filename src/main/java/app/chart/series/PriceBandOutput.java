/*
 * A line series whose per-bar color comes from a second output series. The study output named
 * seriesName is an aligned pair: the first series holds values and the second holds color indexes.
 * update reloads both from full data. fillValues copies their latest values into a map under
 * seriesName and "decoratedSeriesValue", and setData reads that map back to extend the chart, so
 * setData needs a map that fillValues has filled.
 */
package app.chart.series;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.xmlpull.v1.XmlSerializer;

import app.chart.ChartSeries;
import app.chart.series.model.Renderer;
import app.chart.series.model.XmlWritable;
import chart.style.DefaultSeriesStyle;
import chart.style.SeriesStyle;
import chart.style.Tick;
import app.chart.xy.PointLineChart;
import com.veldefen.atas.framework.markets.InterestHandle2;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.impl.AlignedSeries;

public final class PriceBandOutput extends MappedSeries {

    public final String seriesName;
    public final XmlWritable[] subSeries;

    public PriceBandOutput(XmlWritable[] subSeries, float seriesWidth, String seriesName, int labelCount, int position, Tick[] entries, String newColor) {
        this.subSeries = subSeries;
        this.seriesName = seriesName;
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        dataset.addSeries(new ChartSeries(newColor));
        XYMultipleSeriesRenderer r = new XYMultipleSeriesRenderer();
        SeriesStyle renderer = new DefaultSeriesStyle();
        r.addSeriesRenderer(renderer);

        renderer.setLabelCount(labelCount);
        renderer.setPosition(position);
        renderer.setColors(new int[]{0});
        renderer.setWidth(seriesWidth);
        renderer.setSelectedEntries(entries);

        Renderer[] subRenderers = new Renderer[this.subSeries.length];
        for (int i = 0; i < this.subSeries.length; i++) {
            // Each sub-series contributes its renderer, and the renderers are handed to the
            // PointLineChart in the same order as subSeries.
            subRenderers[i] = this.subSeries[i].getRenderer();
        }

        this.chart = new PointLineChart(dataset, r, subRenderers);
    }

    @Override
    public void fillValues(Map<String, Double> latestValues, InterestHandle2 handle) {
		StudyData<?> study = handle.getStudy();
		@SuppressWarnings("unchecked")
		AlignedSeries aligned = (AlignedSeries) study.getOutputSeries(this.seriesName);

		Series valueSeries = aligned.getFirstSeries();
		Series colorSeries = aligned.getSecondSeries();

		latestValues.put(this.seriesName, valueSeries.getLatestValue());
		// This is a fixed key that setData reads back when a new bar forms.
		latestValues.put("decoratedSeriesValue", colorSeries.getLatestValue());
    }

    @Override
    public String getName() {
        return this.seriesName;
    }

    @Override
    public void update(int barCount, Map<String, Series> seriesData, Map<String, Series> chartData) {
        AlignedSeries aligned = (AlignedSeries) seriesData.get(this.seriesName);

        Series valueSeries = aligned.getFirstSeries();
		Series colorSeries = aligned.getSecondSeries();

		// If either half cannot be plotted, the method returns early and the chart keeps its
		// previous values and color indexes.
		if (!isPlottable(valueSeries) || !isPlottable(colorSeries)) {
			return;
		}

        int length = appendValues(barCount, valueSeries);
        double[] padded = BaseSeriesXml.padValues(barCount, colorSeries);

        // padding to avoid invalid indices
        List<Integer> paddedIndex = new ArrayList<>(length);
        // Leading -1 entries fill the gap when the value series is longer than the padded colors.
        // For length 5 and padded [NaN, 2, 3], the list becomes [-1, -1, -1, 2, 3]. A negative
        // difference adds nothing.
        int for_pad = length - padded.length;
        for (int i = 0; i < for_pad; i++) {
            paddedIndex.add(-1);
        }

        for (int i = 0; i < padded.length; i++) {
            if (Double.isNaN(padded[i])) {
                paddedIndex.add(-1);
            } else {
                // Color values are truncated to int, so 2.7 becomes index 2.
                paddedIndex.add((int) padded[i]);
            }
        }
		((PointLineChart) chart).setColorIndexes(paddedIndex);
    }

    /**
     * Stores the latest value and, on a new bar, appends its color index.
     */
    @Override
    public void setData(boolean newBar, Map<String, Double> latestValues, double open, double high, double low, double close) {
        this.setValue(newBar, this.seriesName, latestValues);

        if (newBar) {
            // The key is filled by fillValues. intValue turns NaN into 0, and a missing key throws
            // NullPointerException.
            int index = latestValues.get("decoratedSeriesValue").intValue();
            ((PointLineChart) this.chart).addColorIndex(index);
        }
    }

    @Override
    public void writeXml(XmlSerializer xml) throws IllegalArgumentException, IllegalStateException, IOException {
        PointLineChart multipleSeries = (PointLineChart) this.chart;
        SeriesStyle renderer = multipleSeries.getRenderer().getSeriesRendererAt(0);
        float w = renderer.getWidth();
        Tick[] selectedColors = null;
        Tick[] colors = null;
        // A positive width sends the entries as the line colors with the selected colors null. A
        // zero or negative width sends them as the selected colors with the line colors null.
        if (w > 0) {
            colors = renderer.getSelectedEntries();
        } else {
            selectedColors = renderer.getSelectedEntries();
        }
        BaseSeriesXml.writeLine(this.subSeries, selectedColors, colors, w, xml, this.seriesName, null);
    }
}
