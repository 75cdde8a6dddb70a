/*
 * Robolectric tests that run a chart end to end against a local feed in place of a server. The
 * setup wires the SDK singleton with one shared thread pool, the parsed API config and a data feed
 * built over the Feed stub, then builds a ChartView from the currency template. Feed answers each
 * snapshot on its own thread 200 ms after handing back the request id, so every test first calls
 * mainPlot, which polls until the main plot holds 120 bars or 20 seconds pass. The listener, host
 * and thread-check collaborators are proxies from any that share one lock object.
 */
package app.chart.plot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import app.chart.ChartItem;
import app.chart.FibDrawable;
import app.chart.StudyConfig;
import app.chart.helper.ChartUtils;
import app.chart.series.ChartResult;
import app.chart.study.AppConfig2;
import app.chart.xml.PlotDataMap;
import app.chart.xml.SimpleChartContent;
import app.chart.xml.StudyChartParser;

import chart.view.ChartHost;

import com.veldefen.NDChartAPI;
import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.atas.framework.markets.InterestHandle2;
import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.common.NDChartAvailableInstrumentsCallback;
import com.veldefen.common.NDChartApiConfig;
import com.veldefen.common.NDChartDataFeedProtocol;
import com.veldefen.common.NDChartField;
import com.veldefen.common.NDChartFileHelper;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.common.NDChartInstrumentType;
import com.veldefen.common.NDChartListener;
import com.veldefen.common.NDChartMonitorRequestCallback;
import com.veldefen.common.NDChartSnapshotRequestCallback;
import com.veldefen.common.NDChartSnapshotResponse;
import com.veldefen.common.NDChartTitleVisibility;
import com.veldefen.common.NDChartType;
import com.veldefen.core.config.chart.xml.NdChartApiConfigParser;
import com.veldefen.core.utils.concurrent.threads.CheckThread;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.achartengine.model.Point;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StudyManagerTest {

    /** Answers every snapshot at once with bars made by a rule, a minute apart. */
    static class Feed implements NDChartDataFeedProtocol {
        /**
         * Last request id handed out; it is pre-incremented, so the first snapshot gets id 1 and
         * each later one the next integer.
         */
        int lastId;
        /**
         * Timescales are in seconds: bar times below step by the timescale, and the tests expect
         * 60-second spacing for a chart opened at 60.
         */
        public long[] getAvailableTimescales() { return new long[] { 60, 3600, 86400 }; }
        /**
         * Instrument lists and monitoring are not exercised by these tests, so these methods
         * return 0 and never call back.
         */
        public int requestInstrumentList(NDChartAvailableInstrumentsCallback cb) { return 0; }
        public int snapshotChart(String symbol, String feed, int timescale, int count, int start, int end, NDChartField field,
                NDChartSnapshotRequestCallback cb) {
            final int id = ++lastId;
            // Always 120 bars whatever count, start or end was asked for; mainPlot waits for this
            // count and the tests assert it.
            final int n = 120;
            final double[] t = new double[n], o = new double[n], h = new double[n], l = new double[n], c = new double[n], v = new double[n];
            for (int i = 0; i < n; i++) {
                // With timescale 60 the last bar, i = 119, is at 1_700_000_000 + 7_140 =
                // 1_700_007_140 seconds, which the chart stores in milliseconds.
                t[i] = 1_700_000_000 + i * timescale;
                // Closes swing between 90 and 110 on a sine of period about 44 bars (2π × 7), so
                // bars both rise and fall.
                c[i] = 100 + 10 * Math.sin(i / 7.0);
                // Each bar opens at the previous close; the first has no previous bar and opens at
                // its own close.
                o[i] = i == 0 ? c[i] : c[i - 1];
                // High and low sit one unit beyond the body: bar 1 has o = 100, c ≈ 101.42, so h ≈
                // 102.42 and l = 99.
                h[i] = Math.max(o[i], c[i]) + 1;
                l[i] = Math.min(o[i], c[i]) - 1;
                // Volume rises by one per bar from 1000, so every bar carries volume for
                // hasVolumeData to find.
                v[i] = 1000 + i;
            }
            // The response hands back the arrays built above, captured by the anonymous class.
            final NDChartSnapshotResponse response = new NDChartSnapshotResponse() {
                public double[] getTimeStamps() { return t; }
                public double[] getOpens() { return o; }
                public double[] getHighs() { return h; }
                public double[] getLows() { return l; }
                public double[] getCloses() { return c; }
                public double[] getVolumes() { return v; }
            };
            // answered a round trip later, as a feed does, once the request id has gone back
            new Thread(() -> {
                try {
                    // This delay is why the tests cannot read the plot right after the chart is
                    // built and poll in mainPlot instead.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    // An interrupted delivery thread drops the response; the plot then never fills
                    // and mainPlot returns at its deadline.
                    return;
                }
                cb.snapshotChartResponse(id, response);
            }).start();
            // The same id is later passed to the callback, so request and response carry one id.
            return id;
        }
        public int startMonitorChart(String symbol, String feed, int timescale, NDChartField field, NDChartMonitorRequestCallback cb) { return 0; }
        public void stopMonitorChart(int requestId) { }
    }

    /**
     * Builds a do-nothing implementation of an interface by reflection: boolean methods return
     * true, Object methods the shared lock, int and long methods 0, interface-typed methods
     * another such proxy, and everything else null.
     */
    @SuppressWarnings("unchecked")
    static <T> T any(Class<T> type, final Object lock) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, a) -> {
            Class<?> r = m.getReturnType();
            if (r == boolean.class) return true;
            if (r == Object.class) return lock;
            if (r == int.class || r == long.class) return 0;
            // Interface results recurse with the same lock, so a chain of getters on a proxy
            // yields proxies rather than null and keeps handing back one lock.
            if (r.isInterface()) return any(r, lock);
            return null;
        });
    }

    /**
     * Rebuilt before each test by openChart; every test reaches the plot, drawings and studies
     * through it.
     */
    ChartView chart;
    /**
     * One cached pool serves as the SDK's pool and the data feed's, and is also passed to
     * buildPlot.
     */
    ExecutorService pool = Executors.newCachedThreadPool();

    /** Sets the SDK up as init does once the licence is checked, then builds the chart a currency opens with. */
    @Before
    public void openChart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig2.configure(app);
        NDChartApiConfig config = new NdChartApiConfigParser().parse(NDChartFileHelper.instance(app).openNDChartApiConfigStream());
        NDChartAPI api = NDChartAPI.getInstance();
        api.context = app;
        api.threadPool = pool;
        api.chartApiConfig = config;
        // The user session is a data feed wrapping the local Feed, so every snapshot the chart
        // asks for is answered by the stub.
        api.userSession = ChartUtils.createDataFeed(app, pool, new Feed(), config);
        // The theme is changed on the API first, because the next line and applyTheme below read
        // it back with getTheme.
        api.changeTheme(config.getThemes().getDefaultTheme());
        ChartView.setTheme(api.getTheme());

        // The chart template for the currency instrument type is looked up by alias; parsing it
        // yields the line count, main chart index and free series the view is built with.
        String template = api.getApplicationChartDatabase().getDefaultChartPerInstrumentType().findByAlias("currency").getText();
        SimpleChartContent content = new StudyChartParser(null, null, api.getApplicationChartDatabase()).parseChart(template);
        NDChartInstrument instrument = new NDChartInstrument("EURUSD", "EURUSD", "veldefen_rtc", NDChartInstrumentType.FOREX, NDChartField.BID, 5, 5);
        // One lock shared by the thread-check, listener and host proxies, so all three return the
        // same object from Object-returning methods.
        Object lock = new Object();
        // The timescale 60 passed here is what Feed multiplies into bar times, hence the 60-second
        // spacing the tests check.
        chart = new ChartView(any(CheckThread.class, lock), ChartView.applyTheme(null, content.getLineCount(), api.getTheme(),
                new NDChartTitleVisibility(), new Rect(), new Rect(), 0f), any(NDChartListener.class, lock), api, instrument, 60,
                any(ChartHost.class, lock), content.getMainChartIndex(), content.findFreeSeries());
    }

    /** The bars the feed answers arrive after the request, so the main plot is waited for. */
    StudyConfig mainPlot() throws InterruptedException {
        // Gives the delayed response 20 seconds; past the deadline the plot is returned as it is
        // and the caller's size assertions report the shortfall.
        long deadline = System.currentTimeMillis() + 20000;
        // Reads through the chart each round rather than keeping one plot, so after buildPlot it
        // sees the rebuilt plot.
        while (chart.getChartData().getChartData2().getSeriesSettings().size2() < 120 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        return chart.getChartData().getChartData2().getSeriesSettings();
    }

    /** Opening a chart: the main loader asks the feed for the instrument's bars and they fill the main plot. */
    @Test
    public void theFeedsBarsFillTheMainPlot() throws Exception {
        StudyConfig plot = mainPlot();

        assertEquals(NDChartType.CANDLE_STICK, chart.getChartData().getChartData2().getChartType());
        assertEquals(120, plot.size2());
        // Bar times are stored in milliseconds: (1_700_000_000 + 119 × 60) × 1000 =
        // 1_700_007_140_000 for the last bar.
        assertEquals((1_700_000_000 + 119 * 60) * 1000.0, plot.getBufferedPrimary()[119], 0);
        // Feed gives every bar a volume, so the chart data reports volume.
        assertTrue(chart.getChartData().hasVolumeData());
    }

    /** Changing the chart type builds the new plot over the same bars and reports success with its icon. */
    @Test
    public void aNewChartTypeIsBuiltOverTheSameBars() throws Exception {
        // Waits for the first load so the rebuild starts from the full 120 bars.
        mainPlot();
        // Collects the callback's arguments in order, error first and icon second.
        final List<Object> told = new ArrayList<>();
        PlotBuilder loader = chart.getChartData().getChartController();

        loader.buildPlot(NDChartType.LINE_CHART, chart, pool, chart, (error, icon) -> {
            told.add(error);
            told.add(icon);
        });

        // Waits again through the chart so the assertions read the rebuilt plot.
        mainPlot();
        ChartResult line = chart.getChartData().getChartData2();
        assertEquals(NDChartType.LINE_CHART, line.getChartType());
        assertEquals(120, line.getSeriesSettings().size2());
        // Success is a null error followed by the new plot's icon resource id.
        assertEquals(Arrays.asList(null, line.getIconResId()), told);
    }

    /** Drawing the chart places a Fibonacci retracement against the main series' bar times. */
    @Test
    public void aFibonacciRetracementIsDrawnAgainstTheMainSeries() throws Exception {
        StudyConfig plot = mainPlot();
        // Last bar time in milliseconds; after drawing the retracement reports it as its own time.
        double lastTime = plot.getBufferedPrimary()[119];
        FibDrawable fib = new FibDrawable(7, 7, NDChartAPI.getInstance().getApplicationChartDatabase().getFiboLines(), 60);
        // Ends are anchored at bars 100 and 110 with prices 95 and 105, each carrying that bar's
        // time from the main series.
        fib.setStartPoint(new Point(100, 95, plot.getBufferedPrimary()[100]));
        fib.setEndPoint(new Point(110, 105, plot.getBufferedPrimary()[110]));
        // Added through the point selector under index 0 so that drawChart paints it with the
        // plot.
        chart.getPointSelector().addPoints(0, Arrays.<ChartItem>asList(fib));

        // A real 800 × 600 ARGB bitmap gives drawChart a canvas to paint on under Robolectric.
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        chart.drawChart(new Canvas(bitmap), 0, 0, 800, 600, new Paint(), new TextPaint());

        // After drawing, the retracement's time is the last bar's, not either anchor's.
        assertEquals(lastTime, fib.getTime(), 0);
        // both ends lie on bars of the series, so neither is marked as lying past its end
        assertFalse(fib.getStart().isPastEnd() || fib.getEnd().isPastEnd());
    }

    /** Editing a study's settings replaces it: the replaced study's interest is closed, as removing a study closes it. */
    @Test
    public void anEditedStudysFormerInterestIsClosed() throws Exception {
        mainPlot();
        // The chart's market data supplies the closes series the EMA reads.
        ChartData2 data = chart.getInterest();
        Map<String, Object> params = new HashMap<>();
        // A 3-period EMA over the chart's closes.
        params.put("period", 3);
        Map<String, Series> inputs = new HashMap<>();
        inputs.put("closes", data.getCloses());
        StudyDataSettings settings = StudiesRepository.getInstance().getStudySettings("EMA", params, inputs);
        StudyData<?> ema = StudiesRepository.getInstance().createStudyData(settings);
        c.a.i.StudyManager studies = chart.getStudyManager();
        // Its own proxy and lock; this thread check is not tied to the chart's proxies.
        CheckThread thread = any(CheckThread.class, new Object());
        // Adds the EMA with empty plot data and values; the returned id keys the study in
        // getStudies.
        Integer id = studies.addStudy(thread, ema, new PlotDataMap(), new HashMap<String, Double>(), null);
        // Kept before the replace, which puts a new source in place of this handle.
        InterestHandle2 former = studies.getStudies().get(id).getSource();

        // Replacing with the same study data still counts as an edit and reports true.
        assertTrue(studies.replaceStudy(thread, id, ema, new HashMap<String, Double>(), new PlotDataMap(), null));
        assertTrue(former.closed.get());
    }
}
