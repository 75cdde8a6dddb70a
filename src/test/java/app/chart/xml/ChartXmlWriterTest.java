/*
 * Round-trip tests for chart XML: drawings written by ChartXmlWriter and bars embedded in
 * hand-written XML are read back through StudyChartParser and compared field by field. A third
 * test serializes a candlestick series on its own and checks which colour attributes it emits.
 * Each test builds its own ApplicationChartDatabase, which the writer and parser both take.
 */
package app.chart.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.chart.ChartItem;
import app.chart.FibDrawable;
import app.chart.HorizontalLineElement;
import app.chart.model.SubscriptionKey;
import app.chart.plot.ChartView;
import app.chart.series.model.StyleOverride;

import android.util.Xml;

import chart.style.Tick;

import com.veldefen.common.NDChartTheme;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlSerializer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChartXmlWriterTest {

    /**
     * Drawings saved into the chart XML by the chart writer come back, with their points, colours, extensions and
     * Fibonacci levels, from the parser the chart load reads a saved chart with.
     */
    @Test
    public void savedDrawingsComeBackFromTheChartXml() throws Exception {
        // Sets ChartView's static theme before any drawing is built; being static, it stays set
        // for later tests in the same run.
        ChartView.setTheme(new NDChartTheme());
        ApplicationChartDatabase db = new ApplicationChartDatabase();
        ChartItem trend = new ChartItem(3, 3600);
        trend.setFirstPoint(1700000000000d, 1.10);
        // Times are in milliseconds; the second point is two hours (7_200_000 ms) after the first.
        trend.setSecondPoint(1700007200000d, 1.20);
        trend.setColor(0xFF112233);
        trend.setExtendRight(true);
        FibDrawable fib = new FibDrawable(7, null, 3600);
        fib.setFirstPoint(1700000000000d, 1.0);
        fib.setSecondPoint(1700003600000d, 2.0);
        // Two levels, one shown and one hidden; both must come back in this order with their
        // flags.
        fib.addLevel(38.2, true);
        fib.addLevel(61.8, false);
        fib.setLineColor(0xFF445566);
        HorizontalLineElement level = new HorizontalLineElement(3, 3600);
        level.setPrice(1.15);
        // Drawings are grouped by index; all three sit under 0.
        Map<Integer, ArrayList<ChartItem>> drawings = new HashMap<>();
        drawings.put(0, new ArrayList<>(Arrays.asList(trend, fib, level)));

        ChartXmlWriter writer = new ChartXmlWriter(db);
        // The parser later reports a line count of 102 for the 100 and 2 passed here, and the
        // subscription's 3600 comes back as the main chart index.
        writer.startChart(new SubscriptionKey("EURUSD", "veldefen_rtc", 3600), 100, 2);
        // writeDrawings is called inside an its element opened directly on the serializer, the
        // element that also wraps items in the saved-bars XML below.
        writer.serializer.startTag("", "its");
        writer.writeDrawings(drawings, 3600);
        writer.serializer.endTag("", "its");
        // endChart closes the chart element and finish completes the document before getOutput is
        // read.
        writer.endChart();
        writer.finish();

        SimpleChartContent chart = new StudyChartParser(null, null, db).parseChart(writer.getOutput());
        assertEquals(3600, chart.getMainChartIndex());
        assertEquals(102, chart.getLineCount());
        assertEquals(3, chart.getLines().size());
        ChartItem trendBack = null;
        FibDrawable fibBack = null;
        HorizontalLineElement levelBack = null;
        // Each line is identified by its type; FibDrawable and HorizontalLineElement are tested
        // before the plain ChartItem case, which takes whatever is left.
        for (ChartItem item : chart.getLines().values()) {
            if (item instanceof FibDrawable) {
                fibBack = (FibDrawable) item;
            } else if (item instanceof HorizontalLineElement) {
                levelBack = (HorizontalLineElement) item;
            } else {
                trendBack = item;
            }
        }
        assertEquals(1700007200000d, trendBack.getEndPoint().getTime(), 0);
        assertEquals(1.20, trendBack.getEndPoint().getY(), 1e-9);
        assertEquals(0xFF112233, trendBack.getColor());
        assertTrue(trendBack.isExtendRight());
        // Only the right extension was set, so the left must come back off.
        assertFalse(trendBack.isExtendLeft());
        assertEquals(7, fibBack.getFibType());
        assertEquals(Arrays.asList(38.2, 61.8), fibBack.getLevelValues());
        assertEquals(Arrays.asList(true, false), fibBack.getLevelVisible());
        assertEquals(0xFF445566, fibBack.getLineColor());
        assertEquals(2.0, fibBack.getEndPoint().getY(), 1e-9);
        // A horizontal line keeps its price as its start point's y.
        assertEquals(1.15, levelBack.getStartPoint().getY(), 1e-9);
    }

    /** The bars stored with a saved chart are read into the fields the chart's history request takes them from. */
    @Test
    public void barsStoredWithAChartAreReadIntoTheirFields() throws Exception {
        // A minimal saved chart: one CHART item whose style refers to opens, highs, lows and
        // closes, and a data block holding one bar for series 0.
        String xml = "<chart ts=\"60\" period=\"10\" gap=\"1\"><its><ct id=\"0\" cd=\"CHART\"><stl>"
                + "<csp ref=\"opens|highs|lows|closes\"/></stl></ct></its><data><s ref=\"0\">"
                + "<b o=\"1.0\" h=\"2.0\" l=\"0.5\" c=\"1.5\" t=\"1700000000\" v=\"10\"/></s></data></chart>";
        SimpleChartContent chart = new StudyChartParser(null, null, new ApplicationChartDatabase()).parseChart(xml);

        // Bars are keyed by series id, so ref 0 in the data block is found under 0; the time is
        // read back unchanged.
        app.chart.data.ChartData2.Bars bars = chart.findFreeSeries().getSource().getBarsById().get(0);
        assertEquals(1700000000d, bars.getTimeStamps()[0], 0);
        assertEquals(1.0, bars.getOpens()[0], 0);
        assertEquals(2.0, bars.getHighs()[0], 0);
        assertEquals(0.5, bars.getLows()[0], 0);
        assertEquals(1.5, bars.getCloses()[0], 0);
        assertEquals(10d, bars.getVolumes()[0], 0);
    }

    /** A candle colour changed on its own is saved with the chart; colours left at the defaults are not written. */
    @Test
    public void savesACandleColourChangedOnItsOwn() throws Exception {
        ApplicationChartDatabase db = new ApplicationChartDatabase();
        // Sets the database's candlestick defaults; the series built next starts from them.
        db.setDefaultCandleStickPlotParameters(new StyleOverride(1f, 0xFF424242, 0xFF2E7D32, 0xFFC62828, 0.7f, true));
        app.chart.series.CandleStickSeries candles = db.buildNewCandleStickChartPlot(null,
                new SubscriptionKey("EURUSD", "veldefen_rtc", 3600), null, 0);
        // With the renderer still at the defaults, no up-fill attribute is written.
        assertFalse(candleXml(candles, db).contains("ucfl"));

        // Replaces both entries; the second entry's colour comes out as ucfl and the first as dcfl
        // in the assertion below.
        candles.getRenderer().setEntries(new Tick[] { new Tick(0xFFC62828, null), new Tick(0xFF0000FF, null) });
        String xml = candleXml(candles, db);
        // Colours are written as RGB then alpha (0xFF424242 becomes 424242ff); once one fill
        // changes, the stroke and both fills are written, including the unchanged down fill.
        assertTrue(xml, xml.contains("stk=\"424242ff\" ucfl=\"0000ffff\" dcfl=\"c62828ff\""));
    }

    /**
     * Serializes one series into a string; endDocument closes open tags and flushes the serializer
     * into the writer before it is read.
     */
    private static String candleXml(app.chart.series.CandleStickSeries candles, ApplicationChartDatabase db) throws Exception {
        XmlSerializer xml = Xml.newSerializer();
        StringWriter out = new StringWriter();
        xml.setOutput(out);
        candles.writeXml(xml, db);
        xml.endDocument();
        return out.toString();
    }
}
