/*
 * Holds the chart that subclasses assign, plus static helpers for writing XML and for lining up
 * series data. writeBarp and writeLineWithColor open a tag, add fixed attributes, and write colors
 * through writeColors or an inline loop; differsFromDefault decides whether selected colors are
 * written. padValues and getPadding apply the same arithmetic to a series' value count and offset,
 * so the NaN prefix made by padValues has exactly the length getPadding reports. getOffset keeps
 * only a positive offset.
 */
package app.chart.series;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

import app.chart.series.model.LabeledPoint;
import app.chart.series.model.PointList;
import app.chart.series.model.XmlWritable;
import chart.style.Tick;
import app.chart.xml.DefaultPlotParameters;
import app.chart.xy.AbstractXYChartRenderer;
import app.util.ColorUtils;
import app.util.StringUtils2;
import com.veldefen.atas.framework.markets.series.Series;

public abstract class BaseSeriesXml {

    /**
     * Assigned by subclasses such as BarMappedSeries and LinePairSeries in their constructors; the
     * MappedSeries helpers read its first dataset series and its first renderer.
     */
    public AbstractXYChartRenderer chart;
    public final AbstractXYChartRenderer getChart() {
        return chart;
    }

    /**
     * Writes one "barp" element that is always visible, with seriesName as its ref and the colors
     * as children; null or empty colors leave the element empty.
     */
    public static void writeBarp(Tick[] colors, XmlSerializer serializer, String seriesName) throws IllegalArgumentException, IllegalStateException, IOException {
        serializer.startTag("", "barp");
        serializer.attribute("", "vis", Boolean.toString(true));
        serializer.attribute("", "ref", seriesName);
        writeColors(colors, serializer);
        serializer.endTag("", "barp");
    }

    public static void writeLine(XmlWritable[] params, Tick[] entries,
                                    Tick[] selectedEntries, float width, XmlSerializer serializer, String plotId,DefaultPlotParameters defaultPlotParameters) throws IllegalArgumentException, IllegalStateException, IOException {
        // A null color tick leaves out the "cfl" attribute.
        writeLineWithColor(params, null, entries, selectedEntries, width, serializer, plotId, defaultPlotParameters);
    }

    public static void writeLineWithColor(XmlWritable[] params,
                                             Tick colorTick, Tick[] entries,
                                             Tick[] selectedEntries, float width, XmlSerializer serializer, String plotId,
                                             DefaultPlotParameters defaultPlotParameters) throws IllegalArgumentException, IllegalStateException, IOException {
        serializer.startTag("", "lnp");
        serializer.attribute("", "vis", Boolean.toString(true));
        serializer.attribute("", "sw", Float.toString(width));
        serializer.attribute("", "ls", "solid");
        serializer.attribute("", "ref", plotId);
        if (colorTick != null)
            serializer.attribute("", "cfl", ColorUtils.toRgbaHex(colorTick.getValue()));
        // Selected colors are written only when there are some and differsFromDefault reports a
        // difference from the default line points.
        if (selectedEntries != null && selectedEntries.length > 0 && differsFromDefault(selectedEntries, defaultPlotParameters)) {
            serializer.startTag("", "stks");
            for (int i = 0; i < selectedEntries.length; i++) {
                serializer.startTag("", "clr");
                serializer.attribute("", "rgba", ColorUtils.toRgbaHex(selectedEntries[i].getValue()));
                // Blank labels are left out, so a color element may carry only its rgba attribute.
                if (!StringUtils2.isBlank(selectedEntries[i].getLabel())) {
                    serializer.attribute("", "nam", selectedEntries[i].getLabel());
                }
                serializer.endTag("", "clr");
            }
            serializer.endTag("", "stks");
        }
        if (params != null && params.length > 0) {
            for (int i = 0; i < params.length; i++) {
                // Each extra parameter writes itself with a null first argument, nested inside the
                // line element after the colors.
                params[i].writeXml(null, serializer);
            }
        }
        serializer.endTag("", "lnp");
    }

    /**
     * Returns false as soon as one index has the same color value as the default point at that
     * index, so it returns true only when every index differs or no default points are available.
     * Example: selected [A, B] against defaults [C, B] returns false at index 1.
     */
    public static boolean differsFromDefault(Tick[] selectedEntries, DefaultPlotParameters defaultPlotParameters) {
        for (int i = 0; i < selectedEntries.length; i++) {
            if (defaultPlotParameters != null) {
                PointList points = defaultPlotParameters.getDefaultLinePlotParameters().getPoints();
                if (points != null) {
                    LabeledPoint point = points.getPoint(i);
                    if (point.getValue() == selectedEntries[i].getValue()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Writes nothing for null or empty input; otherwise it writes one "clr" child per tick in
     * array order, with the optional name before the rgba value.
     */
    public static void writeColors(Tick[] colors, XmlSerializer serializer) throws IllegalArgumentException, IllegalStateException, IOException {
        if (colors != null && colors.length > 0) {
            serializer.startTag("", "cfls");
            for (int i = 0; i < colors.length; i++) {
                serializer.startTag("", "clr");
                if (!StringUtils2.isBlank(colors[i].getLabel()))
                    serializer.attribute("", "nam", colors[i].getLabel());
                serializer.attribute("", "rgba", ColorUtils.toRgbaHex(colors[i].getValue()));

                serializer.endTag("", "clr");
            }
            serializer.endTag("", "cfls");
        }
    }

    // Copies the series values into an array covering at least min points, shifted by the
    // series offset, with the leading slots set to NaN.
    public static double[] padValues(int min, Series series) {
        // Example with min 10 and 6 values: offset 0 gives length 10 with data from index 4,
        // offset -2 gives length 8 with data from index 2, and offset 3 gives length 13 with data
        // from index 7.
        double[] values = null;
        int otherBegin = Math.max(min, series.getValueCount());
        int otherPad;
        if (series.getOffset() == 0) {
            values = new double[otherBegin];
            otherPad = otherBegin - series.getValueCount();
            series.copyValues(0, values, otherPad, series.getValueCount());
        } else if (series.getOffset() < 0) {
            // A negative offset shortens the array by its size, and the pad is clamped at zero
            // once the series is longer than min. Example: min 10, 12 values, offset -2 gives
            // length 10 and copies the first 10 values.
            int leadCount = Math.abs(series.getOffset());
            values = new double[otherBegin - leadCount];
            otherPad = otherBegin - series.getValueCount() - leadCount;
            if (otherPad < 0) {
                otherPad = 0;
            }
            series.copyValues(0, values, otherPad, values.length - otherPad);
        } else {
            int trailCount = series.getOffset();
            values = new double[otherBegin + trailCount];
            otherPad = otherBegin + series.getOffset() - series.getValueCount();
            series.copyValues(0, values, otherPad, series.getValueCount());
        }

        // In each branch copyValues has already filled every slot after the pad, so only the
        // prefix needs NaN.
        int pad = otherPad;
        for (int i = 0; i < pad; i++) {
            values[i] = Double.NaN;
        }
        return values;
    }

    // Number of leading NaN slots that padValues puts before the series data.
    public static int getPadding(int min, Series series) {
        if (series == null) return 0;
        // Must stay in step with padValues, because callers pair this pad with that array, as the
        // setColor calls in appendValues and LinePairSeries do.
        int otherBegin = Math.max(min, series.getValueCount());
        int otherPad = 0;
        if (series.getOffset() == 0) {
            otherPad = otherBegin - series.getValueCount();
        } else if (series.getOffset() < 0) {
            int leadCount = Math.abs(series.getOffset());
            otherPad = otherBegin - series.getValueCount() - leadCount;
            if (otherPad < 0) {
                otherPad = 0;
            }
        } else {
            otherPad = otherBegin + series.getOffset() - series.getValueCount();
        }
        return otherPad;
    }

    /**
     * Negative and zero offsets both map to 0, so only a trailing shift is reported; offset -2
     * gives 0 and offset 3 gives 3.
     */
    public static int getOffset(Series series) {
        int offset = series.getOffset();
        if (offset > 0) {
            return offset;
        } else {
            return 0;
        }
    }
}
