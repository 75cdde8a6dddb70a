/*
 * Writes a whole chart as XML on top of the base writer's id registry. writeSeries fills an "its"
 * section with the main instrument, the overlay instruments, the studies, an optional volume-study
 * entry and the drawings, then a "data" section with OHLCV bar rows, and returns the drawing ids
 * grouped by series index. The start and end methods open and close the "chart", "view" and "lay"
 * elements, and the ref methods write "it" elements pointing at ids registered earlier in "its".
 * Callers must nest these calls in matching order, because the serializer requires balanced tags
 * and each ref lookup needs its target already written.
 */
package app.chart.xml;

import app.chart.series.ChartResult;
import app.chart.series.ChartStyle;
import app.chart.studyui.StudyInstance;
import app.util.ColorUtils;
import app.chart.model.SubscriptionKey;
import app.chart.data.ChartData2;
import app.chart.data.util.KeyJoiner;
import app.chart.helper.ChartUtils;

import app.chart.AnnotationObject;
import app.chart.ChartItem;
import app.chart.FibDrawable;
import app.chart.HorizontalLineElement;
import app.chart.LabelPoint;
import app.chart.plot.FibDataLoader;
import app.chart.plot.PlotBuilder;

import com.veldefen.atas.framework.markets.InterestHandle2;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.studies.vol.VolProperty;
import com.veldefen.common.NDChartField;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.achartengine.model.Point;

/**
 * Writes a chart (instruments, studies, drawings and bar data) as XML.
 * <p/>
 * <its>
 * <ct>.... </ct>
 * <ct>.... </ct>
 * <st...>...</st>
 * </its>
 */
public class ChartXmlWriter extends ChartWriterBase {

    public ChartXmlWriter(final ApplicationChartDatabase database) throws IllegalArgumentException, IllegalStateException, IOException {
        super(database);
    }

    /**
     * The main instrument and the overlays are written before the studies, so the instrument codes
     * are in refIds when writeInputSeries resolves study inputs. Returns null when there are no
     * drawings.
     */
    public Map<Integer, Set<Integer>> writeSeries(final Collection<StudyInstance> studyInstances, final FibDataLoader fibDataLoader, final List<PlotBuilder> plotBuilders, final Map<Integer, ArrayList<ChartItem>> drawings, final ChartStyle chartStyle) throws IllegalArgumentException, IllegalStateException, IOException {
        serializer.startTag("", "its");

        ChartResult chartResult = fibDataLoader.getStudy();
        NDChartField field = fibDataLoader.getInstrument().getField();
        // The chart result's input keys are registered as aliases, so "code|inputKey" also maps to
        // the main instrument's id.
        writeInstrument(fibDataLoader.getInstrument().getName(), field, chartResult.getStudyCode(), chartResult.getInputKeys(), chartResult, fibDataLoader.getChartItem());

        // layer the overlays
        for (int i = 0; i < plotBuilders.size(); i++) {
            PlotBuilder plotBuilder = plotBuilders.get(i);
            writeInstrument(plotBuilder);
        }

        for (StudyInstance study : studyInstances) {
            InterestHandle2 source = study.getSource();
            writeStudy(chartResult.getStudyCode(), source.getStudy(), study);
        }

        // A non-null chart style adds a bare volume "st" element registered under the volume study
        // code; writeVolumeRef depends on this entry.
        if (chartStyle != null) {
            int id = nextId();
            String code = VolProperty.STUDY_CODE;
            refIds.put(code, id);

            serializer.startTag("", "st");
            serializer.attribute("", "id", Integer.toString(id));
            serializer.attribute("", "cd", code);
            serializer.endTag("", "st");
        }

        Map<Integer, Set<Integer>> drawingIds = null;
        if (drawings != null && drawings.size() > 0) {
            drawingIds = writeDrawings(drawings, fibDataLoader.getSessionInfo().getDepth());
        }

        serializer.endTag("", "its");

        // now write the data.
        serializer.startTag("", "data");

        // Bars are written only when the main item's source is connected. Each overlay is included
        // only if its own source holds at least one bar set.
        if (fibDataLoader.getChartItem().getSource().getConnected()) {
            writeBars(fibDataLoader);

            // Layer the overlays.
            for (int i = 0; i < plotBuilders.size(); i++) {
                PlotBuilder plotBuilder = plotBuilders.get(i);
                Map<Integer, ChartData2.Bars> barsById = plotBuilder.getChartItem().getSource().getBarsById();
                if (barsById != null && !barsById.isEmpty()) {
                    writeBars(plotBuilder);
                }
            }
        }

        serializer.endTag("", "data");

        return drawingIds;
    }

    /**
     * Writes an overlay instrument. It is registered under instrumentKey rather than the plain
     * study code, so overlays sharing a study code but differing in symbol get separate ids.
     */
    public final void writeInstrument(PlotBuilder plotBuilder) throws IllegalArgumentException, IllegalStateException, IOException {
        NDChartInstrument instrument = plotBuilder.getInstrument();
        ChartResult chartResult = plotBuilder.getStudy();

        // For example, code "X" and spec key "S1" give the key "X|S1". writeOverlayInstrumentRef must
        // rebuild the key the same way.
        String code = instrumentKey(chartResult);
        int id = nextId();
        refIds.put(code, id);

        serializer.startTag("", "ct");
        serializer.attribute("", "id", Integer.toString(id));
        serializer.attribute("", "cd", chartResult.getStudyCode());
        serializer.attribute("", "ovl", Boolean.toString(true));
        serializer.attribute("", "fld", instrument.getField().getName());
        serializer.attribute("", "nam", instrument.getName());
        // Symbol and provider are joined with "|" into one attribute.
        String s = instrument.getSymbol() + "|" + instrument.getProvider();
        serializer.attribute("", "instr", s);
        serializer.startTag("", "stl");
        chartResult.writeXml(serializer, database);
        serializer.endTag("", "stl");

        serializer.endTag("", "ct");

    }

    public void endChart() throws IllegalArgumentException, IllegalStateException, IOException {
        serializer.endTag("", "chart");
    }

    public void endLayout() throws IllegalArgumentException, IllegalStateException, IOException {
        serializer.endTag("", "lay");
    }

    public void endView() throws IllegalArgumentException, IllegalStateException, IOException {
        serializer.endTag("", "view");
    }

    public void startLayout() throws IllegalArgumentException, IllegalStateException, IOException {
        serializer.startTag("", "lay");
    }

    /**
     * Works only after writeSeries has written the volume entry, since the id is unboxed from the
     * map.
     */
    public void writeVolumeRef() throws IllegalArgumentException, IllegalStateException, IOException {
        int refId = refIds.get(VolProperty.STUDY_CODE);
        writeRef(refId);
    }

    public void writeOverlayInstrumentRef(ChartResult cr) throws IllegalArgumentException, IllegalStateException, IOException {
        String code = instrumentKey(cr);
        // Uses the same instrumentKey as the overlay writeInstrument, so it finds that overlay's
        // id.
        int refId = refIds.get(code);
        writeRef(refId);
    }

    /**
     * Selects the bar set by the chart item's index and writes that index, not a refIds id, as
     * "ref". Nothing is written when no bar set exists for the index.
     */
    public final void writeBars(PlotBuilder plotBuilder) throws IOException {
        Map<Integer, ChartData2.Bars> barsById = plotBuilder.getChartItem().getSource().getBarsById();

        if (barsById != null && barsById.get(plotBuilder.getChartItem().getIndex()) != null) {
            serializer.startTag("", "s");
            serializer.attribute("", "ref", Integer.toString(plotBuilder.getChartItem().getIndex()));

            ChartData2.Bars bars = barsById.get(plotBuilder.getChartItem().getIndex());
            // The row count comes from the volumes array, so the other arrays must be at least
            // that long.
            final int length = bars.getVolumes().length;

            final double[] timeStamps = bars.getTimeStamps();
            final double[] opens = bars.getOpens();
            final double[] highs = bars.getHighs();
            final double[] lows = bars.getLows();
            final double[] closes = bars.getCloses();
            final double[] volumes = bars.getVolumes();

            for (int i = 0; i < length; i++) {
                serializer.startTag("", "b");
                serializer.attribute("", "o", Double.toString(opens[i]));
                serializer.attribute("", "h", Double.toString(highs[i]));
                serializer.attribute("", "l", Double.toString(lows[i]));
                serializer.attribute("", "c", Double.toString(closes[i]));
                serializer.attribute("", "t", Double.toString(timeStamps[i]));
                serializer.attribute("", "v", Double.toString(volumes[i]));
                serializer.endTag("", "b");
            }
            serializer.endTag("", "s");
        }
    }

    /**
     * Returns, for each series index with a non-empty drawing list, the set of ids written for its
     * items. A set is created before the items are filtered, so it can end up empty when no item
     * is draggable.
     */
    public final Map<Integer, Set<Integer>> writeDrawings(final Map<Integer, ArrayList<ChartItem>> anylsisObjectsData, final int depth) throws IllegalArgumentException, IllegalStateException, IOException {
        final Map<Integer, Set<Integer>> referencedItems = new HashMap<Integer, Set<Integer>>();

        for (Map.Entry<Integer, ArrayList<ChartItem>> entry : anylsisObjectsData.entrySet()) {
            final int seriesIndex = entry.getKey();
            final List<ChartItem> drawings = entry.getValue();

            if (drawings == null || drawings.size() <= 0) continue;

            Set<Integer> set = referencedItems.get(seriesIndex);

            if (set == null) {
                set = new HashSet<>();
                referencedItems.put(seriesIndex, set);
            }


            for (int i = 0; i < drawings.size(); i++) {
                final ChartItem analysisObject = drawings.get(i);

                // Items that are not draggable are not written and get no id.
                if (!ChartUtils.isDraggable(analysisObject)) continue;

                if (analysisObject instanceof FibDrawable) {
                    final FibDrawable fib = (FibDrawable) analysisObject;
                    final int id = nextId();
                    set.add(id);

                    {// fbln


                        serializer.startTag("", "fbln");
                        serializer.attribute("", "id", Integer.toString(id));
                        serializer.attribute("", "tp", fibTypeName(fib.getFibType()));

                        serializer.attribute("", "expl", Boolean.toString(fib.isExpandLeft()));
                        serializer.attribute("", "expr", Boolean.toString(fib.isExpandRight()));
                        serializer.attribute("", "shv", Boolean.toString(fib.isShowPrices()));
                        serializer.attribute("", "shp", Boolean.toString(fib.isShowLevels()));
                        // The period is cast to long and divided by 1000, so 90000 gives 90.
                        serializer.attribute("", "t", Long.toString((long) fib.getPeriod() / 1000));

                        // 10: time zones, which have no trend line
                        if (fib.getFibType() != 10) {
                            // The trend line nests a "tln" element inside "fbln" with its own new
                            // id, which is not added to the set.
                            writeTrendLine(fib);
                        }
                        //write pcts.

                        serializer.startTag("", "pcts");


                        List<Double> percents = fib.getLevelValues();
                        List<Boolean> percentVisibilities = fib.getLevelVisible();

                        // Levels and their visibility flags are paired by index, so the visibility
                        // list must be at least as long as the level list.
                        for (int j = 0; j < percents.size(); j++) {
                            double pct = percents.get(j);
                            boolean visibility = percentVisibilities.get(j);

                            serializer.startTag("", "p");
                            serializer.attribute("", "val", Double.toString(pct));
                            serializer.attribute("", "vis", Boolean.toString(visibility));
                            serializer.endTag("", "p");
                        }
                        serializer.endTag("", "pcts");
                        // No item is passed, so the line style omits the extend flags.
                        writeLineStyle(fib.getLineColor(), null);

                        serializer.endTag("", "fbln");
                    }// end fbln

                } else {
                    final int id = nextId();
                    // The helper writes the item when it can and returns an id to record. When it
                    // returns -1, the item is written below according to its type, and the id
                    // returned by that writer is recorded.
                    final int ref = ChartUtils.writeAnalysisTag(analysisObject, serializer, id);
                    if (ref != -1) {
                        set.add(ref);
                    } else {
                        if (analysisObject instanceof HorizontalLineElement) {
                            final int horizontalId = writeHorizontalLine((HorizontalLineElement) analysisObject);
                            set.add(horizontalId);
                        } else if (analysisObject instanceof LabelPoint) {
                            final int shapeId = writeShape((LabelPoint) analysisObject, depth);
                            set.add(shapeId);
                        } else if (analysisObject instanceof AnnotationObject) {
                            final int annotationId = writeText((AnnotationObject) analysisObject);
                            set.add(annotationId);
                        } else {
                            final int trendLine = writeTrendLine(analysisObject);
                            set.add(trendLine);
                        }
                    }
                }
            }
        }
        return referencedItems;
    }

    /**
     * depth is the seconds per bar, taken from the session in writeSeries, and is used to place
     * points lying past the last bar.
     */
    public final int writeShape(final LabelPoint labelPoint, int depth) throws IllegalArgumentException, IllegalStateException, IOException {
        final int id = nextId();

        serializer.startTag("", "shape");
        serializer.attribute("", "id", Integer.toString(id));
        serializer.attribute("", "ts", Integer.toString(labelPoint.getInitialTimeScale()));
        int shapeType = labelPoint.getShapeCode();
        serializer.attribute("", "tp", shapeTypeName(shapeType));

        // see if we need to label the shape.
        boolean labelShape = false;
        Point[] points = labelPoint.getPoints();
        for (Point p : points) {
            if (p.isPastEnd()) {
                labelShape = true;
                break;
            }
        }

        if (labelShape) {
            long labelTime = (long) labelPoint.getRotation();
            serializer.attribute("", "lb", Long.toString(labelTime / 1000));
        }


        int anchor = labelPoint.getType();
        String anchorName = anchorName(anchor);

        serializer.attribute("", "dg", anchorName);
        Point[] pointList = labelPoint.getPoints();

        for (Point p : pointList) {
            serializer.startTag("", "point");
            if (p.isPastEnd()) {
                double index = p.getBarsPastEnd();
                serializer.attribute("", "x", Double.toString(index));
                // For example, rotation 1,000,000 ms, 2 bars past the end and depth 60 give 1000 +
                // 2 × 60 = 1120 seconds.
                long time = (long) ((labelPoint.getRotation() / 1000d) + (index * depth));
                serializer.attribute("", "t", Long.toString(time));

            } else {
                serializer.attribute("", "x", Double.toString(p.getX()));
                // The cast binds before the division, so the time is truncated to whole seconds:
                // 1500 ms gives 1.
                serializer.attribute("", "t", Long.toString((long) p.getTime() / 1000));

            }
            serializer.attribute("", "l", Boolean.toString(p.isPastEnd()));

            serializer.attribute("", "y", Double.toString(p.getY()));
            serializer.endTag("", "point");
        }

        writeLineStyle(labelPoint.getColor(), null);
        serializer.endTag("", "shape");
        return id;
    }

    /**
     * Writes a text note like a one-point shape, except that past-end times step by the item's
     * initial time scale instead of the session depth.
     */
    public final int writeText(final AnnotationObject annotation) throws IOException {
        final int id = nextId();

        serializer.startTag("", "txt");
        serializer.attribute("", "id", Integer.toString(id));

        Point point = annotation.getStartPoint();

        if (point.isPastEnd()) {
            long labelTime = (long) annotation.getRotation();
            serializer.attribute("", "lb", Long.toString(labelTime / 1000));
        }

        if (point.isPastEnd()) {
            double index = point.getBarsPastEnd();
            serializer.attribute("", "x", Double.toString(index));
            // For example, rotation 500,000 ms, 3 bars past the end and a time scale of 30 give
            // 500 + 90 = 590 seconds.
            long time = (long) ((annotation.getRotation() / 1000d) + (index * annotation.getInitialTimeScale()));
            serializer.attribute("", "t", Long.toString(time));

        } else {
            serializer.attribute("", "x", Double.toString(point.getX()));
            serializer.attribute("", "t", Long.toString((long) point.getTime() / 1000));
        }

        serializer.attribute("", "y", Double.toString(point.getY()));
        serializer.attribute("", "ts", Integer.toString(annotation.getInitialTimeScale()));
        serializer.attribute("", "msg", annotation.getText());

        //color
        {
            serializer.startTag("", "cfls");
            // Text and background colors are written as RGBA hex.
            String color = ColorUtils.toRgbaHex(annotation.getColor());
            serializer.attribute("", "clr", color);
            String fillColor = ColorUtils.toRgbaHex(annotation.getBackgroundColor());
            serializer.attribute("", "cfl", fillColor);
            serializer.endTag("", "cfls");
        }

        //font
        {
            serializer.startTag("", "fnt");
            serializer.attribute("", "nam", annotation.getFontFamily());
            serializer.attribute("", "sz", Integer.toString(annotation.getFontSize()));
            serializer.endTag("", "fnt");
        }
        serializer.endTag("", "txt");
        return id;
    }

    /**
     * Only the price (y) is written; a horizontal line has no time coordinate.
     */
    public final int writeHorizontalLine(final HorizontalLineElement line) throws IllegalArgumentException, IllegalStateException, IOException {
        final int id = nextId();
        serializer.startTag("", "hln");

        serializer.attribute("", "ts", Integer.toString(line.getInitialTimeScale()));
        serializer.attribute("", "id", Integer.toString(id));

        Point point = line.getStartPoint();
        serializer.attribute("", "y", Double.toString(point.getY()));
        String anchorName = anchorName(line.getType());
        serializer.attribute("", "tp", anchorName);

        writeLineStyle(line.getColor(), null);

        serializer.endTag("", "hln");
        return id;
    }

    /**
     * Times are written as whole seconds, together with the slope and the anchor type. The item is
     * passed to writeLineStyle, so the extend flags are included.
     */
    public final int writeTrendLine(ChartItem item) throws IllegalArgumentException, IllegalStateException, IOException {
        final int id = nextId();

        Point startPoint = item.getStartPoint();
        Point endPoint = item.getEndPoint();
        serializer.startTag("", "tln");

        serializer.attribute("", "id", Integer.toString(id));

        serializer.attribute("", "ts", Integer.toString(item.getInitialTimeScale()));

        serializer.attribute("", "x1", Double.toString(startPoint.getX()));
        serializer.attribute("", "y1", Double.toString(startPoint.getY()));
        serializer.attribute("", "t1", Long.toString((long) startPoint.getTime() / 1000));

        serializer.attribute("", "x2", Double.toString(endPoint.getX()));
        serializer.attribute("", "y2", Double.toString(endPoint.getY()));
        serializer.attribute("", "t2", Long.toString((long) endPoint.getTime() / 1000));

        serializer.attribute("", "m", Double.toString(item.getSlope()));

        String dependencyName = anchorName(item.getType());
        serializer.attribute("", "tp", dependencyName);

        writeLineStyle(item.getColor(), item);

        serializer.endTag("", "tln");
        return id;
    }


    /**
     * With a null item, the extl and extr attributes are omitted.
     */
    public final void writeLineStyle(final int stroke, final ChartItem item) throws IllegalArgumentException, IllegalStateException, IOException {
        serializer.startTag("", "lnp");

        serializer.attribute("", "stk", ColorUtils.toRgbaHex(stroke));

        if (item != null) {
            serializer.attribute("", "extl", String.valueOf(item.isExtendLeft()));
            serializer.attribute("", "extr", String.valueOf(item.isExtendRight()));
        }
        serializer.endTag("", "lnp");
    }

    /**
     * Leaves "chart" open until endChart. A stored version of 0 is replaced with "1" in the
     * database before the version is read again for "vers".
     */
    public void startChart(SubscriptionKey key, int period, int gap) throws IllegalArgumentException, IllegalStateException, IOException {
        serializer.startTag("", "chart");

        serializer.attribute("", "ts", Integer.toString(key.getDepth()));
        serializer.attribute("", "period", Integer.toString(period));
        serializer.attribute("", "gap", Integer.toString(gap));

        String instrument = KeyJoiner.join(key.getSymbol(), key.getExchange());
        serializer.attribute("", "instr", instrument);
        final double version = database.getChartVersion();

        if (version == 0) database.setChartVersion("1");

        serializer.attribute("", "vers", String.valueOf(database.getChartVersion()));
    }

    public void startView(final int order, final float height) throws IllegalArgumentException, IllegalStateException, IOException {
        serializer.startTag("", "view");
        serializer.attribute("", "id", Integer.toString(order));
        serializer.attribute("", "h", Float.toString(height));
    }

    /**
     * Looks up the key that writeStudyNode registers, the study's java string; the study must
     * already have been written.
     */
    public void writeStudyRef(final StudyData<?> study) throws IllegalArgumentException, IllegalStateException, IOException {
        String instrument = study.getJavaString();
        int instrumentId = refIds.get(instrument);
        writeRef(instrumentId);
    }

    public void writeRef(int ref) throws IllegalArgumentException, IllegalStateException, IOException {
        serializer.startTag("", "it");
        serializer.attribute("", "ref", Integer.toString(ref));
        serializer.endTag("", "it");
    }

    /**
     * Uses the plain study code, which the main-instrument writeInstrument registers; overlays are
     * keyed differently and need writeOverlayInstrumentRef.
     */
    public void writeInstrumentRef(final ChartResult cr) throws IllegalArgumentException, IllegalStateException, IOException {
        writeRef(refIds.get(cr.getStudyCode()));
    }

    /**
     * For example, study code "X" and symbol "S1" give "X|S1".
     */
    public static String instrumentKey(final ChartResult chartResult) {
        return chartResult.getStudyCode() + "|" + chartResult.getSeriesSettings().getSymbol();
    }

    /**
     * Codes 6 to 10 map to fib names; any other code gives null.
     */
    public static String fibTypeName(final int fibType) {
        switch (fibType) {
            case 6:
                return "fans";
            case 7:
                return "retracements";
            case 8:
                return "extensions";
            case 9:
                return "arcs";
            case 10:
                return "timezones";
            default:
                return null;
        }
    }

    /**
     * Only codes 0, 1, 3, 4 and 11 have names; anything else, including 2, gives null.
     */
    public static String anchorName(int anchor) {
        switch (anchor) {
            case 0:
                return "low";

            case 1:
                return "high";

            case 3:
                return "close";

            case 4:
                return "freeHand";

            case 11:
                return "horLow";

            default:
                return null;
        }
    }

    /**
     * Codes 21 to 25 map to shape names; any other code gives null.
     */
    public static String shapeTypeName(int shape) {
        switch (shape) {
            case 21:
                return "rect";

            case 22:
                return "elp";

            case 23:
                return "trg";

            case 24:
                return "arw";

            case 25:
                return "mt";

            default:
                return null;
        }
    }
}
