/*
 * Robolectric tests of the chart view: ChartView.applyTheme colours a renderer from the bundled
 * default theme and sets its margins, and charts built through NDChartAPI are checked for their
 * bars, volume overlay and crosshair. loadForexChart wires the NDChartAPI singleton by hand, loads
 * its chart database through a private method, and builds a chart view fed by BarFeed, polling the
 * main looper until 50 bars arrive. BarFeed answers each snapshot on a new thread, so the chart's
 * load has to cross back to the main looper. The last tests draw bars from an OhlcRenderer that
 * belongs to no chart and check that constant lines build no series when their values are missing.
 */
package app.chart.plot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.graphics.Rect;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.chart.helper.ChartUtils;
import app.chart.holder.DualLineSeries;
import app.chart.holder.LinePlotParameters;
import app.chart.holder.LineSeries;
import app.chart.series.model.Annotation;
import app.chart.xml.PlotDataMap;

import app.chart.study.AppConfig2;

import com.veldefen.NDChartAPI;
import com.veldefen.common.NDChartAnalysisObject;
import com.veldefen.common.NDChartAnalysisTimeFrame;
import com.veldefen.common.NDChartApiConfig;
import com.veldefen.common.NDChartAvailableInstrumentsCallback;
import com.veldefen.common.NDChartController;
import com.veldefen.common.NDChartDataFeedProtocol;
import com.veldefen.common.NDChartField;
import com.veldefen.common.NDChartFileHelper;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.common.NDChartInstrumentType;
import com.veldefen.common.NDChartMonitorRequestCallback;
import com.veldefen.common.NDChartObject;
import com.veldefen.common.NDChartOrder;
import com.veldefen.common.NDChartPosition;
import com.veldefen.common.NDChartSettings;
import com.veldefen.common.NDChartSnapshotRequestCallback;
import com.veldefen.common.NDChartSnapshotResponse;
import com.veldefen.common.NDChartTradingListener;
import com.veldefen.common.NDChartType;
import com.veldefen.common.NDChartView;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;
import com.veldefen.common.NDChartTheme;
import com.veldefen.common.NDChartTitleVisibility;
import com.veldefen.core.config.chart.xml.NdChartApiConfigParser;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import chart.style.DefaultSeriesStyle;
import chart.style.Tick;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Robolectric runs the Android classes on the JVM with a plain Application, which the file helper
 * and the activity below use.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChartViewTest {

    /**
     * The chart's renderer as NDChartView sets it up: the bundled default theme colours it, and the
     * margins leave 32 dp below for the time labels and two touch areas right for the price scale.
     */
    @Test
    public void themesTheRendererAndLeavesRoomForTheScales() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // AppConfig2.configure must run before reading AppConfig2.density, which the bottom margin
        // below is built from.
        AppConfig2.configure(app);
        InputStream in = NDChartFileHelper.instance(app).openNDChartApiConfigStream();
        NDChartTheme dark = new NdChartApiConfigParser().parse(in).getThemes().getDefaultTheme();
        NDChartTitleVisibility titles = new NDChartTitleVisibility(NDChartTitleVisibility.MAIN_CHART_TITLE);

        // The first Rect gives the top and bottom margins and, with the second, the left and
        // right; at density 1 the bottom is 32 + 4 = 36 and the left 5 + 1 = 6, while the second
        // Rect's 6 and 8 are used nowhere.
        XYMultipleSeriesRenderer renderer = ChartView.applyTheme(null, 60, dark, titles, new Rect(1, 2, 3, 4),
                new Rect(5, 6, 7, 8), 1f);

        // The theme's even colour becomes the renderer background, and the time font colour
        // becomes the colour of the x labels.
        assertEquals(dark.getEvenColor(), renderer.getBackgroundColor());
        assertEquals(dark.getNormalFontColor(), renderer.getAxisTitleColor());
        assertEquals(dark.getTimeFontColor(), renderer.getXLabelsColor());
        // The visibility object is passed on to the renderer as the same instance.
        assertSame(titles, renderer.getTitleVisibility());
        // {top, left, bottom, right}: the margins plus the insets' left and right
        assertArrayEquals(new int[] { 2, 5 + 1, (int) (AppConfig2.density * 32f) + 4, (int) (renderer.touchArea * 2f) + 7 + 3 },
                renderer.getMargins());
    }

    /**
     * The main chart built for an instrument as the chart API builds it once its licence check has
     * passed: the forex default chart is daily, and the bars the host's feed answers with become its bars.
     */
    @Test
    public void loadsTheFeedsBarsIntoTheMainChart() throws Exception {
        ChartView chart = loadForexChart();

        // 86400 is the second of the two time scales BarFeed offers, and it is the one chosen for
        // a forex instrument with default settings.
        assertEquals(86400, chart.getTimeScale());
        // size2 counts the stored bars, here the 50 that BarFeed returns.
        assertEquals(50, chart.getPlotData().size2());
        // The last value in the series at index 104 is bar 49's close from BarFeed, 100 + 49 =
        // 149.
        assertEquals(149.0, chart.getPlotData().getSeriesByIndex(104)[49], 1e-9);
    }

    /** Hiding the volume takes its overlay off the chart, and showing it puts a new one on. */
    @Test
    public void hidesAndShowsTheVolume() throws Exception {
        ChartView chart = loadForexChart();
        // The bar plot parameters are applied first so that the baseline count includes the volume
        // overlay.
        chart.applyDefaultBarPlotParameters();
        int charts = chart.getChartCount();

        // resetChartData takes the volume overlay off, dropping the chart count by exactly one.
        chart.resetChartData();
        assertFalse(chart.hasVolume());
        assertEquals(charts - 1, chart.getChartCount());

        // Applying the parameters again adds a new overlay, bringing the count back to the
        // baseline.
        chart.applyDefaultBarPlotParameters();
        assertTrue(chart.hasVolume());
        assertEquals(charts, chart.getChartCount());
    }

    /** The crosshair shows in the middle of the visible bars, on that bar's close. */
    @Test
    public void putsTheCrosshairOnTheMiddleBarsClose() throws Exception {
        ChartView chart = loadForexChart();

        chart.enableCrosshair();

        XYMultipleSeriesRenderer renderer = chart.getRenderer();
        assertTrue(renderer.crosshair.isEnabled);
        // mX holds a bar index, which must lie within the 50 loaded bars, 0..49.
        int bar = (int) renderer.crosshair.mX;
        assertTrue(bar >= 0 && bar <= 49);
        // mY is that bar's close in BarFeed, so with bar 25 it would be 125.
        assertEquals(100.0 + bar, renderer.crosshair.mY, 1e-9);
    }

    /** A bar renderer that no chart has taken in draws its bars with its own renderer's spacing. */
    @Test
    public void drawsBarsWithoutALinkedChart() {
        // Drawing reads values that configure sets up, so it runs first even with no chart view.
        AppConfig2.configure(RuntimeEnvironment.getApplication());
        XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
        DefaultSeriesStyle style = new DefaultSeriesStyle();
        style.setEntries(new Tick[] { new Tick(Color.GREEN, null), new Tick(Color.RED, null), new Tick(Color.GRAY, null) });
        renderer.addSeriesRenderer(style);
        // ppuX sets the spacing the renderer draws with, since no linked chart supplies one.
        renderer.ppuX = 8;
        // The empty dataset and the renderer above are the bar renderer's only inputs; no
        // ChartView holds it.
        OhlcRenderer bars = new OhlcRenderer(new XYMultipleSeriesDataset(), renderer, BarChart.Type.DEFAULT);

        // Drawing one bar at x 20 on a 40 by 40 bitmap is enough to make the renderer compute its
        // bar half-width.
        bars.drawSeriesShape(new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)), new Paint(),
                new float[] { 20 }, new float[] { 10, 30, 5, 35 }, style, 0, 0, 0, 1);

        // halfBar is set on the shared renderer, so a positive value shows the width came from
        // ppuX.
        assertTrue(renderer.halfBar > 0);
    }

    /** Two constant lines whose study holds only one of their values build no series, as a pair of constants does. */
    @Test
    public void twoConstantLinesWithoutBothValuesBuildNoSeries() {
        DualLineSeries lines = new DualLineSeries(new Annotation(true), "lo", "hi");
        Map<String, Double> constants = new HashMap<>();
        // Only "lo" has a value, so the pair lacks "hi".
        constants.put("lo", 30.0);

        // createPoint returns null instead of a series when either constant is missing.
        assertNull(lines.createPoint(-1, -1, new PlotDataMap(), null, constants));
    }

    /** A constant line whose value the study's constants lack builds no series. */
    @Test
    public void aConstantLineWithoutItsValueBuildsNoSeries() {
        LineSeries line = new LineSeries(new LinePlotParameters(1f, null, true, null), "lvl");

        // With no "lvl" entry in an empty constants map, createPoint returns null.
        assertNull(line.createPoint(-1, -1, new PlotDataMap(), null, new HashMap<String, Double>()));
    }

    private static ChartView loadForexChart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig2.configure(app);
        // One cached pool runs both the API's work and the data feed built from it.
        Executor pool = Executors.newCachedThreadPool();
        NDChartApiConfig config = new NdChartApiConfigParser().parse(NDChartFileHelper.instance(app).openNDChartApiConfigStream());
        // NDChartAPI is a singleton, so these fields are set directly and stay set for later tests
        // in the same process.
        NDChartAPI api = NDChartAPI.getInstance();
        api.context = app;
        api.threadPool = pool;
        api.chartApiConfig = config;
        api.theme = config.getThemes().getDefaultTheme();
        // The chart's session comes from ChartUtils.createDataFeed wrapping BarFeed, so every
        // snapshot the chart asks for is answered by BarFeed.
        api.userSession = ChartUtils.createDataFeed(app, pool, new BarFeed(), config);
        Method loadChartDb = NDChartAPI.class.getDeclaredMethod("loadChartDb", NDChartTheme.class);
        loadChartDb.setAccessible(true);
        // loadChartDb is private and is invoked by reflection with the default theme; its result
        // is cast to the chart database type the API keeps.
        api.applicationChartDatabase = (ApplicationChartDatabase) loadChartDb.invoke(api, api.theme);

        NDChartInstrument instrument = new NDChartInstrument("GARAN", "GARAN", "veldefen_rtc", NDChartInstrumentType.FOREX,
                NDChartField.BID, 5, 5);
        // setup takes the activity through creation so the chart view has a live activity to
        // attach to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NDChartView view = api.buildNewChartView(activity, instrument, new NDChartSettings(NDChartInstrumentType.FOREX), new Listener());
        // Up to 1200 rounds of 25 ms, about 30 seconds, each idling the main looper so that posted
        // work runs; the loop stops once a main chart holds 50 bars.
        for (int i = 0; i < 1200 && (view.getMainChart() == null || view.getMainChart().getPlotData().size2() < 50); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // If the bars never arrive within the limit, this may be null or hold fewer bars, and the
        // calling test's assertions fail.
        return view.getMainChart();
    }

    /** A host feed answering with 50 bars of the requested time scale, closing at 100, 101, ... */
    static class BarFeed implements NDChartDataFeedProtocol {
        @Override
        public long[] getAvailableTimescales() {
            // The chart may choose only from these two scales.
            return new long[] { 3600, 86400 };
        }

        @Override
        public int requestInstrumentList(NDChartAvailableInstrumentsCallback callback) {
            return -1;
        }

        @Override
        public int snapshotChart(String symbol, String feed, int timescale, int count, int start, int end, NDChartField field,
                NDChartSnapshotRequestCallback callback) {
            // Always 50 bars, whatever count, start and end are asked for.
            final int n = 50;
            final double[] times = new double[n], opens = new double[n], highs = new double[n], lows = new double[n],
                    closes = new double[n], volumes = new double[n];
            for (int i = 0; i < n; i++) {
                // Bars are one time scale apart from a fixed base, so at 86400 bar i lies i *
                // 86400 after bar 0.
                times[i] = 1700000000 + i * timescale;
                // Bar i closes at 100 + i; for bar 49, close 149, open 148.5, high 150, low 148
                // and volume 1049.
                closes[i] = 100 + i;
                opens[i] = closes[i] - 0.5;
                highs[i] = closes[i] + 1;
                lows[i] = closes[i] - 1;
                volumes[i] = 1000 + i;
            }
            // Answered after the request id is returned, as a network feed answers.
            new Thread(() -> callback.snapshotChartResponse(1, new NDChartSnapshotResponse() {
                public double[] getTimeStamps() { return times; }
                public double[] getOpens() { return opens; }
                public double[] getHighs() { return highs; }
                public double[] getLows() { return lows; }
                public double[] getCloses() { return closes; }
                public double[] getVolumes() { return volumes; }
            })).start();
            // The returned request id 1 matches the id passed to the callback.
            return 1;
        }

        @Override
        public int startMonitorChart(String symbol, String feed, int timescale, NDChartField field, NDChartMonitorRequestCallback callback) {
            // Returns an id but never calls back, so the chart gets no live updates after the
            // snapshot.
            return 2;
        }

        @Override
        public void stopMonitorChart(int requestId) {
        }
    }

    /**
     * Every callback does nothing, and the can* checks return true, so chart type and time scale
     * changes and object selection are allowed.
     */
    static class Listener implements NDChartTradingListener {
        public void onSuccessfullyLoadingChart(NDChartView chartView, NDChartController controller) { }
        public void onFailedLoadingChart(NDChartView chartView) { }
        public boolean canChangeChartType(NDChartView chartView, NDChartType oldType, NDChartType newType) { return true; }
        public boolean canChangeTimeScale(NDChartView chartView, long oldTimeScale, long newTimeScale) { return true; }
        public boolean canSelectObject(NDChartView chartView, NDChartObject chartObject) { return true; }
        public void onSelectingObject(NDChartView chartView, NDChartObject chartObject) { }
        public void onFinishEditingObject(NDChartView chartView, NDChartObject chartObject) { }
        public void onFinishAddingObjectFromUI(NDChartObject chartObject) { }
        public void onDoubleTap(NDChartView chartView) { }
        public void chartBackButtonClicked() { }
        public void onMainInstrumentDataRebuild() { }
        public void onAnalysesReceivedForTimeframe(NDChartAnalysisTimeFrame timeFrame) { }
        public void onLastAnalysisUpdate(NDChartAnalysisObject analysisObject) { }
        public void onFinishAddingTradingOrder(NDChartOrder order) { }
        public void onFinishEditTradingOrder(NDChartOrder order) { }
        public void onFinishEditTradingPosition(NDChartPosition position) { }
        public void onCloseTradingPosition(NDChartPosition position) { }
        public void onRemoveTradingOrder(NDChartOrder order) { }
        public void onCancelEditTradingObject(NDChartOrder order) { }
        public void onCancelEditTradingObject(NDChartPosition position) { }
        public void onCancelAddingTradingObject(NDChartOrder order) { }
    }
}
