/*
 * Base for series that keep their data in the ChartSeries at dataset index 0 and their style in
 * the renderer at index 0. Subclasses feed data in two ways. update pads a whole Series through
 * appendValues and replaces the data. setData pushes the latest values, which fillValues placed in
 * a map, through setValue, setValuePair or setValueQuad. isPlottable guards the bulk path.
 */
package app.chart.series;

import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

import app.chart.ChartSeries;
import chart.style.SeriesStyle;
import app.chart.xml.StudyInstance;
import com.veldefen.atas.framework.markets.InterestHandle2;
import com.veldefen.atas.framework.markets.series.Series;

public abstract class MappedSeries extends BaseSeriesXml {

    /**
     * Realtime values go through add as a one-element array, and other values through append.
     * values must hold valueName, since a missing entry is null and fails when unboxed.
     */
    public final void setValue(boolean isRealTime, String valueName, Map<String, Double> values) {
        ChartSeries chartSeries = chart.getDataset().getSeriesAt(0);
        double value = values.get(valueName);
        if (isRealTime)
            chartSeries.add(new double[]{value});
        else
            chartSeries.append(value);
    }

    public abstract void update(int min, Map<String, Series> realtimeValues, Map<String, Series> historicalValues);

    /**
     * Returns the padded length it plotted, or 0 when the series is not plottable. Example: min
     * 10, 6 values, offset 0 give setColor(4), setShape(0), replaceFrom(10, ...) and a result of
     * 10; color and shape come from the same min and series as the data, so they match it.
     */
    public final int appendValues(int min, Series mainSeries) {
        if (isPlottable(mainSeries)) {
            double[] realtimeValues = padValues(min, mainSeries);
            int realtimePadding = getPadding(min, mainSeries);
            int dataSize = realtimeValues.length;

            SeriesStyle renderer = chart.getRenderer().getSeriesRendererAt(0);
            renderer.setColor(realtimePadding);
            renderer.setShape(getOffset(mainSeries));

            ChartSeries chartSeries = chart.getDataset().getSeriesAt(0);
            chartSeries.replaceFrom(dataSize, new double[][]{realtimeValues});
            return dataSize;
        } else {
            return 0;
        }
    }

    public abstract void fillValues(Map<String, Double> values, InterestHandle2 handle);

    public abstract void writeXml(XmlSerializer serializer) throws IllegalArgumentException, IllegalStateException, IOException;

    /**
     * Defaults to true; BarMappedSeries overrides it with a color comparison.
     */
    public boolean isValid(StudyInstance study) {
        return true;
    }

    public abstract String getName();

    /**
     * Both keys must be present, and the two values keep the order given.
     */
    public final void setValuePair(boolean isRealTime, String valueName1, String valueName2, Map<String, Double> values) {
        ChartSeries chartSeries = chart.getDataset().getSeriesAt(0);
        double value1 = values.get(valueName1);
        double value2 = values.get(valueName2);

        if (isRealTime)
            chartSeries.add(new double[]{value1, value2});
        else
            chartSeries.append(value1, value2);
    }

    /**
     * The map value comes first, followed by the four passed values, five in all.
     */
    public final void setValueQuad(boolean isRealTime, String symbolKey, Map<String, Double> values, double value1, double value2, double value3, double value4) {
        ChartSeries chartSeries = chart.getDataset().getSeriesAt(0);
        double value5 = values.get(symbolKey);

        if (isRealTime)
            chartSeries.add(new double[]{value5, value1, value2, value3, value4});
        else
            chartSeries.append(value5, value1, value2, value3, value4);
    }

    // A missing series counts as plottable; a series with a negative offset needs more values than the offset.
    public static boolean isPlottable(Series mainSeries) {
        // Example: offset -3 with 3 values is not plottable, while 4 values are; an empty series
        // is never plottable.
        if (mainSeries == null) return true;
        boolean plottable = false;
        if (mainSeries.getValueCount() > 0) {
            plottable = true;

            if (mainSeries.getOffset() < 0) {
                int leadCount = Math.abs(mainSeries.getOffset());
                if (mainSeries.getValueCount() <= leadCount) {
                    plottable = false;
                }
            }
        }
        return plottable;
    }
    public abstract void setData(boolean isRealTime, Map<String, Double> values, double rsiLineVal, double upperLine, double midLine, double width);
}
