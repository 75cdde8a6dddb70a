package app.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.os.Looper;

import app.chart.helper.ChartUtils;
import app.chart.plot.ChartView;
import app.chart.xml.ChartConfigParser;
import app.chart.xml.ChartXmlLoader2;
import chart.view.ChartSurfaceView;

import com.veldefen.NDChartAPI;
import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.common.NDChartAvailableInstrumentsCallback;
import com.veldefen.common.NDChartDataFeedProtocol;
import com.veldefen.common.NDChartField;
import com.veldefen.common.NDChartFileHelper;
import com.veldefen.common.NDChartFileHelperImpl;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.common.NDChartInstrumentType;
import com.veldefen.common.NDChartMonitorRequestCallback;
import com.veldefen.common.NDChartSettings;
import com.veldefen.common.NDChartSnapshotRequestCallback;
import com.veldefen.common.NDChartSnapshotResponse;
import com.veldefen.common.NDChartTradingListener;
import com.veldefen.common.NDChartView;
import com.veldefen.core.config.chart.xml.NdChartApiConfigParser;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Drawing and moving trend, horizontal and Fibonacci lines on a chart opened the way the chart
 * API opens one once its licence check has passed (the check itself always refuses here).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SnappingSeriesTest {

    private Activity activity;
    private ChartView chart;
    private SnappingSeries lines;

    /** Bar i closes at 100 + i, with high and low 2 either side and the open 1 below. */
    static final class BarFeed implements NDChartDataFeedProtocol {
        final ExecutorService replies = Executors.newSingleThreadExecutor();
        final AtomicInteger ids = new AtomicInteger();

        public long[] getAvailableTimescales() {
            return new long[]{60, 3600, 86400};
        }

        public int requestInstrumentList(NDChartAvailableInstrumentsCallback callback) {
            return ids.incrementAndGet();
        }

        public int snapshotChart(String symbol, String feed, final int timescale, final int count, int start, int end,
                                 NDChartField field, final NDChartSnapshotRequestCallback callback) {
            final int id = ids.incrementAndGet();
            replies.execute(new Runnable() {
                public void run() {
                    final int n = Math.min(count, 300);
                    final double[] times = new double[n], opens = new double[n], highs = new double[n],
                            lows = new double[n], closes = new double[n], volumes = new double[n];
                    for (int i = 0; i < n; i++) {
                        times[i] = 1700000000L + (long) i * timescale;
                        closes[i] = 100 + i;
                        opens[i] = closes[i] - 1;
                        highs[i] = closes[i] + 2;
                        lows[i] = closes[i] - 2;
                        volumes[i] = 1000;
                    }
                    callback.snapshotChartResponse(id, new NDChartSnapshotResponse() {
                        public double[] getTimeStamps() { return times; }
                        public double[] getOpens() { return opens; }
                        public double[] getHighs() { return highs; }
                        public double[] getLows() { return lows; }
                        public double[] getCloses() { return closes; }
                        public double[] getVolumes() { return volumes; }
                    });
                }
            });
            return id;
        }

        public int startMonitorChart(String symbol, String feed, int timescale, NDChartField field,
                                     NDChartMonitorRequestCallback callback) {
            return ids.incrementAndGet();
        }

        public void stopMonitorChart(int requestId) {
        }
    }

    @Before
    public void openChart() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        NDChartFileHelperImpl files = NDChartFileHelper.instance(activity);
        NDChartAPI api = NDChartAPI.getInstance();
        // What NDChartAPI.init does once checkLicense has passed: session, theme, chart database.
        api.context = activity;
        api.threadPool = Executors.newCachedThreadPool();   // as the app (DefaultApplication) hands it
        api.chartApiConfig = new NdChartApiConfigParser().parse(files.openNDChartApiConfigStream());
        api.userSession = ChartUtils.createDataFeed(activity, api.threadPool, new BarFeed(), api.chartApiConfig);
        api.theme = api.chartApiConfig.getThemes().getDefaultTheme();
        StudiesRepository studies = StudiesRepository.getInstance();
        ApplicationChartDatabase database = new ChartXmlLoader2(studies, files).parse(files.openChartDatabaseXmlStream());
        new ChartConfigParser(database, studies).parse(files.openThemeXmlStream(api.theme.getName()));
        api.applicationChartDatabase = database;

        chart = open(new NDChartSettings(NDChartInstrumentType.FOREX));
        lines = (SnappingSeries) chart.getPointSelector();
    }

    /** Builds a chart view for the feed as the app does and waits until its main chart holds the bars. */
    ChartView open(NDChartSettings settings) throws Exception {
        // The app hears the chart's callbacks through a trading listener; this one lets every object be selected.
        final CountDownLatch loaded = new CountDownLatch(1);
        NDChartTradingListener listener = (NDChartTradingListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{NDChartTradingListener.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getName().equals("onSuccessfullyLoadingChart")) {
                            loaded.countDown();
                        }
                        return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                    }
                });
        NDChartView view = NDChartAPI.getInstance().buildNewChartView(activity,
                new NDChartInstrument("EURUSD", "EURUSD", "veldefen_rtc", NDChartInstrumentType.FOREX, NDChartField.BID, 5, 5),
                settings, listener);
        activity.setContentView(view);
        for (int i = 0; i < 3000 && (loaded.getCount() > 0 || bars(view.getMainChart()) < 20); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return view.getMainChart();
    }

    static int bars(ChartView chart) {
        return chart == null || chart.getDataset().getSeriesCount() == 0 ? 0 : ((StudyConfig) chart.getDataset().getSeriesAt(0)).size2();
    }

    double close(int bar) {
        return ((StudyConfig) chart.getDataset().getSeriesAt(0)).getSeriesByIndex(104)[bar];
    }

    /** A close line is placed where the finger lands and its second end follows the drag, each snapped to a close. */
    @Test
    public void drawsAndMovesATrendLine() {
        ChartItem line = new ChartItem(3, chart.getTimeScale());
        lines.setDragging(true);
        lines.setPendingPoint(line);

        assertSame(line, lines.commitPendingPoint(5.4, 0, 0));
        assertTrue(lines.pointsBySeries.get(0).contains(line));
        assertEquals(5, line.getEndPoint().mX, 0);
        assertEquals(close(5), line.getEndPoint().mY, 0);

        lines.dragPoint(12, 0, 0);
        assertEquals(12, line.getStartPoint().mX, 0);
        assertEquals(close(12), line.getStartPoint().mY, 0);
        assertEquals(5, line.getEndPoint().mX, 0);

        // Taken in the middle, the whole line moves by the drag.
        line.getStartPoint().setSelected(false);
        lines.selectPointAt(line, 0, 8, line.getYAt(8));
        lines.dragPoint(10, line.getYAt(8) + 3, 0);
        assertEquals(7, line.getEndPoint().mX, 0);
        assertEquals(14, line.getStartPoint().mX, 0);
        assertEquals(close(5) + 3, line.getEndPoint().mY, 1e-9);
    }

    /** A close-price horizontal line sits on the close of the bar it is put on and follows the closes it is dragged over. */
    @Test
    public void placesAndMovesAHorizontalLine() {
        HorizontalLineElement level = new HorizontalLineElement(3, chart.getTimeScale());
        lines.setDragging(true);
        lines.setPendingPoint(level);

        lines.commitPendingPoint(20.2, 0, 0);
        assertEquals(0, level.getStartPoint().mX, 0);
        assertEquals(2, level.getEndPoint().mX, 0);
        assertEquals(close(20), level.getStartPoint().mY, 0);
        assertEquals(close(20), level.getEndPoint().mY, 0);

        lines.dragPoint(30, 0, 0);
        assertEquals(close(30), level.getStartPoint().mY, 0);
        assertEquals(close(30), level.getEndPoint().mY, 0);
    }

    /** A high-low Fibonacci retracement takes its levels from the chart database and snaps each end to the nearer extreme. */
    @Test
    public void drawsAFibonacciRetracement() {
        FibDrawable fib = new FibDrawable(11, 7, chart.getApplicationChartDatabase().getFiboLines(), chart.getTimeScale());
        assertTrue(fib.getLevelValues().contains(61.8));
        lines.setDragging(true);
        lines.setPendingPoint(fib);

        lines.commitPendingPoint(10, 500, 0);
        assertEquals(close(10) + 2, fib.getEndPoint().mY, 0);

        lines.dragPoint(25, 0, 0);
        assertEquals(25, fib.getStartPoint().mX, 0);
        assertEquals(close(25) - 2, fib.getStartPoint().mY, 0);
        assertTrue(lines.pointsBySeries.get(0).contains(fib));
    }

    /** The finger draws the line: a touch on the chart places the pending line's first end, the drag its second. */
    @Test
    public void aLineIsDrawnWithTheFinger() {
        ChartSurfaceView surface = (ChartSurfaceView) chart.chartController;
        // The host's part: a surface of 800 x 480 and one frame drawn on it, as the draw thread would.
        surface.surfaceChanged(surface.getHolder(), 0, 800, 480);
        chart.drawChart(new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)), 0, 0, 800, 480,
                new Paint(), new TextPaint());
        ChartItem line = new ChartItem(3, chart.getTimeScale());
        lines.setDragging(true);
        lines.setPendingPoint(line);

        int last = bars(chart) - 1;
        float[] from = screenAt(last - 30), to = screenAt(last - 15);
        long t = SystemClock.uptimeMillis();
        surface.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        surface.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (from[0] + to[0]) / 2, to[1], 0));
        surface.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, to[0], to[1], 0));
        surface.onTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, to[0], to[1], 0));

        assertTrue(lines.pointsBySeries.get(0).contains(line));
        assertEquals(last - 30, line.getEndPoint().mX, 1);
        assertEquals(last - 15, line.getStartPoint().mX, 1);
        assertEquals(close((int) line.getStartPoint().mX), line.getStartPoint().mY, 0);
    }

    float[] screenAt(int bar) {
        XYMultipleSeriesRenderer renderer = chart.getRenderer();
        return renderer.toScreenPoint(new double[]{bar, close(bar)}, renderer.getScaleForPanel(0), 0);
    }
}
