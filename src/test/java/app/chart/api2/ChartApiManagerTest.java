package app.chart.api2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import app.chart.data.ChartData2;

import belmenex.com.dataservice.models.SocketData;
import belmenex.com.dataservice.models.SymbolRefUpdData;

import com.belmenex.dumrul.DumrulGraph;
import com.belmenex.dumrul.rest.services.BarService_Factory;
import com.evrozo.osmanli.ui.ndchart.MtxNDChartController;
import com.veldefen.atas.framework.markets.ChartDataListener;
import com.veldefen.atas.framework.markets.ChartInterest;
import com.veldefen.common.NDChartField;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.common.NDChartInstrumentType;
import com.veldefen.common.NDChartView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import standin.StandInServer;

/**
 * The chart's data path as the SDK runs it behind the licence check: a chart interest of the
 * session asks the app's feed, which takes the bars from dumrul's bar service (the stand-in).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ChartApiManagerTest {

    @BeforeClass
    public static void standIn() throws Exception {
        StandInServer.start();
    }

    @Test
    public void barsOfTheBarServiceReachTheChartInterestThroughTheAppFeed() throws Exception {
        final CountDownLatch monitoring = new CountDownLatch(1);
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DumrulGraph graph = DumrulGraph.create(DumrulGraph.PASS);
        assertNull(graph.init(DumrulGraph.DISCO, "market-data-token"));
        MtxNDChartController feed = new MtxNDChartController(BarService_Factory.newInstance(graph.retrofit.get(), graph.manager));
        feed.initParameters("GARAN", new MtxNDChartController.Listener() {
            public void startMonitoring() {
                monitoring.countDown();
            }
            public void stopMonitoring() {}
            public void showLoading() {}
            public void hideLoading() {}
            public void showChartLoadError(Throwable exception) {}
            public void addChartView(NDChartView chartView) {}
            public Activity getParentActivity() {
                return activity;
            }
        });
        ChartApiManager session = new ChartApiManager(Executors.newCachedThreadPool(), feed);
        NDChartInstrument garan = new NDChartInstrument("GARAN", "GARAN", "veldefen_rtc", NDChartInstrumentType.STOCK,
                NDChartField.LAST, 2, 2);
        final CountDownLatch loaded = new CountDownLatch(1);
        final CountDownLatch ticked = new CountDownLatch(1);
        ChartInterest interest = session.requestChartData(garan, 86400, 5, new ChartDataListener.FullListener() {
            public void beforeChartDataIncreased(ChartInterest interest) {}
            public void afterChartDataIncreased(ChartInterest interest) {}
            public void afterChartDataUpdated(ChartInterest interest) {
                ticked.countDown();
            }
            public void onChartDataNotAvailable(ChartInterest interest) {}
            public void onChartDataRebuild(ChartInterest interest) {
                loaded.countDown();
            }
        }, new ChartData2(new HashMap<Integer, ChartData2.Bars>()));
        for (int i = 0; i < 1200 && loaded.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(0, loaded.getCount());
        assertTrue(interest.getChartData().getCloses().getValueCount() > 0);
        assertEquals(112.4, interest.getChartData().getCloses().getLatestValue(), 1e-9);

        // a row of the market stream for the symbol: its header names the columns, then a price
        assertEquals(0, monitoring.getCount());
        feed.handleMonitoringData(row(0, new int[]{1, 2}, new String[]{"LAST", "TIME"}));
        feed.handleMonitoringData(row(1, new int[]{1, 2}, new String[]{"113.1", "17:59:00"}));
        for (int i = 0; i < 1200 && ticked.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(113.1, interest.getChartData().getCloses().getLatestValue(), 1e-9);
    }

    private static SocketData row(int row, int[] columns, String[] values) {
        SymbolRefUpdData data = new SymbolRefUpdData();
        data.setRow(row);
        data.setColIds(columns);
        data.setColVal(values);
        SocketData socketData = new SocketData();
        socketData.setData(data);
        return socketData;
    }
}
