/*
 * Defines a bar series whose colors come from a Shape's outline points and are written back out as
 * a "barp" element whose ref is seriesKey. The constructor sets up the data through initSeries,
 * then sets the renderer's width and color entries. createChart builds a ColorBarChart, the type
 * that writeXml casts chart to. getSeriesIndices turns seriesKey into the single dataset index
 * this series plots.
 */
package app.chart.series;

import java.io.IOException;
import java.util.Map;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.xmlpull.v1.XmlSerializer;

import app.chart.model.SubscriptionKey;
import app.chart.plot.ColorBarChart;
import app.chart.series.model.LabeledPoint;
import app.chart.series.model.PointList;
import app.chart.series.model.Shape;
import chart.style.SeriesStyle;
import chart.style.Tick;
import app.chart.xml.DefaultPlotParameters;
import app.chart.xy.AbstractXYChartRenderer;
import com.veldefen.android.chart.R;
import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.common.NDChartType;

public class BarSeries extends BaseBarSeries {

    /**
     * Key of the plotted data in the index map, and also the ref written to XML.
     */
    public final String seriesKey;


    public BarSeries(double[] values, Shape shape, SubscriptionKey subscriptionKey, ChartData2 data2, String seriesKey,
                     Map<String, Integer> indexMap, int maxHistoryDataCount) {
        this.seriesKey = seriesKey;
        initSeries(values, data2, indexMap, subscriptionKey, maxHistoryDataCount);
        SeriesStyle params = getRenderer();
        params.setWidth(shape.getWidth());

        // Each outline point becomes a Tick with the same value and label, in the same order, so
        // the renderer's entries match the shape one to one; an empty shape gives an empty entries
        // array.
        final PointList points = shape.getOutlinePoints();
        int size = points.size();
        Tick[] entries = new Tick[size];
        for (int i = 0; i < size; i++) {
            final LabeledPoint point = points.getPoint(i);
            entries[i] = new Tick(point.getValue(), point.getLabel());
        }
        params.setEntries(entries);
    }

    @Override
    public int getIconResId() {
        return R.drawable.ic_tb_volume_normal;
    }

    @Override
    public NDChartType getChartType() {
        return NDChartType.BAR_CHART;
    }



    @Override
    public AbstractXYChartRenderer createChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        return new ColorBarChart(dataset, renderer);
    }

    @Override
    public int[] getSeriesIndices(Map<String, Integer> indexMap) {

        // indexMap must contain seriesKey; a missing key returns null, which fails when unboxed to
        // int.
        int index = indexMap.get(seriesKey);

        return new int[]{index};
    }

    @Override
    public void writeXml(XmlSerializer serializer, DefaultPlotParameters defaultPlotParameters) throws IllegalArgumentException, IllegalStateException, IOException {
        SeriesStyle style = ((ColorBarChart) chart).getRenderer().getSeriesRendererAt(0);
        Tick[] colors = style.getEntries();
        // Falls back to the selected entries when no full entry list is set; if those are null or
        // empty too, writeColors writes no color element.
        if (colors == null || colors.length == 0)
            colors = style.getSelectedEntries();
        BaseSeriesXml.writeBarp(colors, serializer, seriesKey);
    }
}
