/*
 * Drives the stream socket client end to end against a local StandInServer under Robolectric. Each
 * test points MTXStreamManager at that server and opens an MTXSocketConnection whose listener
 * sends a first request as soon as it connects, then reads back the typed responses. Normal and
 * error responses land in one blocking queue. until drains that queue against a deadline while
 * counting one response id, and of then filters the collected list by id. Connection errors go to
 * a separate list that until checks, so a reported connection error fails the test at its next
 * wait.
 */
package belmenex.com.dataservice.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import belmenex.com.dataservice.MTXStreamManager;
import belmenex.com.dataservice.models.DepthData;
import belmenex.com.dataservice.models.DepthHeaderData;
import belmenex.com.dataservice.models.GraphicData;
import belmenex.com.dataservice.models.LevelAnalysisBaseData;
import belmenex.com.dataservice.models.LicenseData;
import belmenex.com.dataservice.models.NewsHeaderData;
import belmenex.com.dataservice.models.Server;
import belmenex.com.dataservice.models.SocketData;
import belmenex.com.dataservice.models.SymbolRefUpdData;
import standin.MtxStreamService;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MTXSocketConnectionTest {

    /**
     * Holds both normal and error responses in arrival order; being a blocking queue, it lets
     * until wait on it with a timeout instead of spinning.
     */
    private final BlockingQueue<SocketData> received = new LinkedBlockingQueue<>();
    /**
     * Connection errors reported by the listener; the copy-on-write list tolerates additions while
     * until builds its failure message from it.
     */
    private final List<Exception> errors = new CopyOnWriteArrayList<>();
    private MTXSocketConnection connection;

    /**
     * Runs once before any test, so every connect in the class finds the server listening.
     */
    @BeforeClass
    public static void startStandIn() throws Exception {
        StandInServer.start();
    }

    @After
    public void disconnect() {
        // JUnit makes a new instance per test, so the field is still null if a test failed before
        // connect ran; closing the connection keeps one test's stream from feeding into the next.
        if (connection != null) {
            connection.disconnect();
        }
    }

    /** Points the stream at the stand-in (the setting the app uses for its server list) and connects. */
    private void connect(String... firstRequest) throws InterruptedException {
        // A single-entry server list at the local machine and the port MtxStreamService reports,
        // so the connection is aimed at the test server.
        Server local = new Server();
        local.setIp("127.0.0.1");
        local.setPort(MtxStreamService.port());
        // Set on the shared MTXStreamManager singleton before the connection is built, because the
        // connection itself is given no server.
        MTXStreamManager.getInstance().setServerList(new CopyOnWriteArrayList<>(List.of(local)));
        connection = new MTXSocketConnection(new MTXStreamConnectionListener() {
            @Override
            public void handleConnect(MTXSocketConnection c) {
                // The first argument is the request id and the rest are its string parameters:
                // connect("59", "6") sends request 59 with the one parameter "6". A call with no
                // arguments would fail on firstRequest[0].
                c.sendDataWithString(Integer.parseInt(firstRequest[0]), Arrays.copyOfRange(firstRequest, 1, firstRequest.length));
            }

            @Override
            public void handleConnectionError(MTXSocketConnection c, Exception exception) {
                errors.add(exception);
            }

            @Override
            public void handleMaxErrorCountReached(MTXSocketConnection c) {
            }

            @Override
            public void handleResponse(int responseID, SocketData data, MTXSocketConnection c) {
                received.add(data);
            }

            @Override
            public void handleResponseError(int type, SocketData data, MTXSocketConnection c) {
                // Error responses are queued next to normal ones, so a test can look for them by
                // id, as subscriptionDeliversSymbolRows does for id 9.
                received.add(data);
            }

            @Override
            public void handleLog(String logMessage) {
            }
        });
        connection.connect();
    }

    /** Collects responses until one of the given id has come, or ten seconds pass. */
    private List<SocketData> until(int responseId, int count) throws InterruptedException {
        List<SocketData> got = new ArrayList<>();
        int seen = 0;
        long end = System.currentTimeMillis() + 10000;
        // Stops after count responses of responseId or at the deadline. Because poll waits up to
        // 200 ms, the loop can run that much past ten seconds. On timeout it returns what came,
        // without failing.
        while (seen < count && System.currentTimeMillis() < end) {
            SocketData d = received.poll(200, TimeUnit.MILLISECONDS);
            if (d != null) {
                got.add(d);
                // Only matching ids count, and every other response is kept too: until(1, 3)
                // returns once three id-1 responses have arrived, with whatever came before or
                // between them.
                seen += d.getResponseID() == responseId ? 1 : 0;
            }
        }
        // Checked after draining, so connection errors reported during the wait fail the test and
        // show their list.
        assertTrue("no errors: " + errors, errors.isEmpty());
        return got;
    }

    /**
     * Keeps arrival order, so index 0 is the first response of that id.
     */
    private static List<SocketData> of(List<SocketData> list, int id) {
        List<SocketData> out = new ArrayList<>();
        for (SocketData d : list) {
            if (d.getResponseID() == id) {
                out.add(d);
            }
        }
        return out;
    }

    @Test
    public void subscriptionDeliversSymbolRows() throws Exception {
        // Request 55 with "2" and two symbols; the three id-1 rows awaited are the column row and
        // one row per symbol.
        connect("55", "2", "GARAN", "THYAO");

        List<SocketData> got = until(1, 3);

        assertTrue(of(got, 9).isEmpty()); // the request carried a phone key, so no PIN error
        LicenseData license = (LicenseData) of(got, 3).get(0).getData();
        assertEquals("IMKB", license.getPageListData().getPageList().get(0).getPageTitle());
        assertEquals(1, of(got, 6).size());
        assertNotNull(of(got, 17).get(0).getData());
        List<SocketData> rows = of(got, 1);
        SymbolRefUpdData columns = (SymbolRefUpdData) rows.get(0).getData();
        assertEquals(0, columns.getRow());
        assertEquals("%Fark", columns.getValues().get(2));
        SymbolRefUpdData garan = (SymbolRefUpdData) rows.get(1).getData();
        assertEquals(1, garan.getRow());
        assertEquals("GARAN", garan.getValues().get(0));
        assertEquals("112.40", garan.getValues().get(1));
        // The formula works out to 1.50 / 110.90 × 100 = 1.3526, which arrives rounded to two
        // decimals.
        assertEquals("1.35", garan.getValues().get(2)); // (112.40 - 110.90) / 110.90 in percent
        assertEquals("THYAO", ((SymbolRefUpdData) rows.get(2).getData()).getValues().get(0));
        // the subscription goes on with updates of the same rows
        SymbolRefUpdData update = (SymbolRefUpdData) until(2, 1).stream().filter(d -> d.getResponseID() == 2).findFirst().get().getData();
        // Rows 1 and 2 are the two symbol rows of the first reply, so an update must target one of
        // them and never the column row 0.
        assertTrue(update.isUpdate());
        assertTrue(update.getRow() == 1 || update.getRow() == 2);
    }

    @Test
    public void risingPageListsTheStocksByTheirRiseUnderItsPageId() throws Exception {
        // Request 59 with page id 6; the eleven id-1 rows awaited are the column row plus ten
        // stocks.
        connect("59", "6");

        List<SocketData> got = until(1, 11);

        LicenseData license = (LicenseData) of(got, 3).get(0).getData();
        assertEquals("IMKB Yukselen", license.getPageListData().getPageList().stream().filter(p -> p.getPageId() == 6).findFirst().get().getPageTitle());
        List<Double> rises = new ArrayList<>();
        // subList(1, 11) skips row 0, which holds the column names, and reads each stock's rise
        // from value index 2.
        for (SocketData row : of(got, 1).subList(1, 11)) {
            rises.add(Double.parseDouble(((SymbolRefUpdData) row.getData()).getValues().get(2)));
        }
        List<Double> sorted = new ArrayList<>(rises);
        sorted.sort(Collections.reverseOrder());
        // The list equals its own descending sort only when each rise is at least the next: 4.1,
        // 3.0, 3.0 passes, while 3.0, 4.1 fails.
        assertEquals(sorted, rises);
    }

    @Test
    public void depthRequestDeliversHeadersAndBothSides() throws Exception {
        connect("67", "1", "AKBNK", "0");

        // Collection stops at the third id-26 response; the header and depth rows that arrived
        // before it are in the returned list.
        List<SocketData> got = until(26, 3);

        DepthHeaderData header = (DepthHeaderData) of(got, 28).get(0).getData();
        assertEquals(Arrays.asList("Saat", "Emir", "Adet", "Alis", "Satis", "Adet", "Emir", "Saat"), header.getHeaders());
        List<SocketData> rows = of(got, 23);
        // The test reads the rows as alternating bid and ask. Ten rows are therefore five levels a
        // side, and index 8 is the fifth bid (8 / 2 + 1).
        assertEquals(10, rows.size());
        DepthData bestBid = (DepthData) rows.get(0).getData();
        DepthData bestAsk = (DepthData) rows.get(1).getData();
        assertEquals("AKBNK", bestBid.getStock());
        assertEquals(1, bestBid.getRowNumber());
        assertEquals("61.30", bestBid.getPrice());
        assertEquals(51, bestAsk.getRowNumber());
        assertEquals("61.40", bestAsk.getPrice());
        assertEquals("61.10", ((DepthData) rows.get(8).getData()).getPrice()); // fifth bid, four 0.05 steps down
        assertFalse(of(got, 21).isEmpty());
    }

    @Test
    public void levelAnalysisAndChartPointsArrive() throws Exception {
        connect("71", "EREGL", "0");
        // Request 71 takes the symbol and "0"; the first id-7 response is read as the level
        // analysis.
        LevelAnalysisBaseData levels = (LevelAnalysisBaseData) of(until(7, 1), 7).get(0).getData();
        assertTrue(levels.isEndControl());
        // levels run from the day's low to its high
        assertEquals(48.08f, levels.getLevelAnalysisDatas().get(0).price, 0.001f);
        assertEquals(49.2f, levels.getLevelAnalysisDatas().lastElement().price, 0.001f);

        // Sent on the connection that is already open; until then collects from the same queue and
        // of keeps only the id-19 chart replies.
        connection.sendDataWithString(66, new String[]{"EREGL", "30", "G", "L"});
        List<SocketData> charts = of(until(19, 2), 19);
        GraphicData first = (GraphicData) charts.get(0).getData();
        GraphicData second = (GraphicData) charts.get(1).getData();
        assertEquals('L', first.getType());
        // The 30 requested points come split over two id-19 responses, so only their counts
        // together must make 30.
        assertEquals(30, first.getCount() + second.getCount());
        assertEquals(48.62f, second.getData()[second.getCount() - 1][0], 0.5f); // the last point ends near the last price
    }

    @Test
    public void newsHeadersFollowTheSearchAndTheCategory() throws Exception {
        // The same request id 56 serves both this text search and the filtered request below; only
        // the parameters differ.
        connect("56", "", "", "kar payi");
        List<SocketData> found = of(until(4, 1), 4);
        assertEquals(1, found.size());
        assertEquals(9101, ((NewsHeaderData) found.get(0).getData()).getId());

        // The reply to the search was already taken from the queue, so the next id-4 response
        // collected belongs to this request.
        connection.sendDataWithString(56, new String[]{";", "KategoriFlt", "1"});
        List<SocketData> market = of(until(4, 1), 4);
        assertEquals(1, market.size());
        assertEquals(9104, ((NewsHeaderData) market.get(0).getData()).getId());
    }
}
