/*
 * Tests RequestManager on top of a FeedRequestManager whose stream side is a fake NewsListener.
 * The fake records every issued request and its topic, so tests can check what was sent. A
 * ResultListener turns callbacks into strings in calls, so tests compare their content and order.
 * Replies are fed back through the client's handleAnalysisUpdate and handleStoryUpdate, using the
 * stream ids the fake handed out. JUnit builds a new instance for each test, so issued, topics and
 * calls start empty every time.
 */
package app.analysis.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.analysis.AnalysisDetail;
import app.analysis.AnalysisSimpleHeadline;
import app.cache.FeedRequestManager;
import app.callback.HeadlineInfo;
import app.callback.HeadlineSet;
import app.callback.NewsListener;
import app.pelrefen.dto.analyses.AnalysesConfigDto;
import app.pelrefen.dto.analyses.AnalysesProviderDto;
import app.pelrefen.dto.analyses.PartnerAnalysesDto;
import app.pelrefen.request.RequestWrapper;
import app.pelrefen.request.analysis.AnalysesInstrumentsRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

public class RequestManagerTest {

    /**
     * Provider JSON returned by every info item; its chart pivot 30.2 is the value the first test
     * expects onResult to record.
     */
    static final String ANALYSIS = "{\"partner\":\"p\",\"headline\":\"GARAN: positive\",\"instrument\":{\"ric\":\"GARAN.IS\"},"
            + "\"strategy1\":{},\"strategy2\":{},\"chart\":{\"pivot\":\"30.2\"}}";

    /** The stream side: gives each issued request a stream id and keeps it with its topic. */
    final List<RequestWrapper> issued = new ArrayList<>();
    final List<String> topics = new ArrayList<>();
    final List<String> calls = new ArrayList<>();
    FeedRequestManager client;
    RequestManager manager;
    PartnerAnalysesDto partner;

    final NewsListener stream = new NewsListener() {
        // The id is taken before the add, so the first request gets 100, the second 101 and the
        // third 102; tests use these ids to address a reply to one request.
        void issue(RequestWrapper request, String provider) {
            request.setAppReqId(100 + issued.size());
            issued.add(request);
            // The topic joins the session key and the provider with '|'. Tests split at the first
            // '|' and parse the left part as JSON.
            topics.add(request.getNftaRequest().getSessionKey() + "|" + provider);
        }
        public void onArticleLoaded(RequestWrapper request, String provider) { issue(request, provider); }
        public void onArticleUpdated(RequestWrapper request, String provider) { issue(request, provider); }
        public void onArticleRemoved(RequestWrapper request, String provider) { issue(request, provider); }
        public void onIdsLoaded(int[] ids) {}
        public void onCount(int count) {}
    };

    /**
     * onBatch and onRecords record nothing, so tests only observe resolved, result and records
     * callbacks.
     */
    final ResultListener listener = new ResultListener() {
        public void onResolved(String symbol, int id) { calls.add("resolved " + symbol + " " + id); }
        public void onResult(String symbol, int id, AnalysisDetail detail) {
            calls.add("result " + symbol + " " + id + " " + detail.getNewsHeadline().getChart().getPivot());
        }
        public void onBatch(String symbol, int id, AnalysisSimpleHeadline headline, List<AnalysisSimpleHeadline> headlines) {}
        public void onRecords(String symbol, int id, List<AnalysisSimpleHeadline> headlines, boolean complete) {}
        public void onRecordsUpdated(String symbol, int id, List<AnalysisDetail> details, boolean complete) {
            calls.add("records " + symbol + " " + id + " " + details.size() + " " + complete);
        }
    };

    /**
     * Builds one reply item for stream streamId; its headline JSON always carries tf 2 and the
     * given aid.
     */
    static HeadlineInfo info(final int streamId, final int aid, final int timestamp) {
        return new HeadlineInfo() {
            public int getId() { return streamId; }
            public int getTimestamp() { return timestamp; }
            public String getProvider() { return ANALYSIS; }
            public String getHeadline() { return "{\"rt\":2,\"tf\":2,\"aid\":" + aid + "}"; }
        };
    }

    @Before
    public void setUp() {
        client = new FeedRequestManager(stream);
        manager = new RequestManager(client);
    }

    /**
     * Each call builds a fresh config with one provider holding partner "p", and overwrites the
     * partner field. The busy test therefore marks the partner of the params it actually submits.
     */
    MonitorAnalysisParams params() {
        AnalysesConfigDto config = new AnalysesConfigDto();
        AnalysesProviderDto provider = new AnalysesProviderDto("veldefen_analyses");
        provider.addPartner(partner = new PartnerAnalysesDto("p"));
        config.addProvider(provider);
        MonitorAnalysisParams params = new MonitorAnalysisParams(config, listener);
        params.setKey("GARAN|IST");
        params.setRic("GARAN.IS");
        return params;
    }

    /** A monitored instrument gets one live topic per time frame; an analysis on one reaches the listener, and its end flag resolves it. */
    @Test
    public void monitorDispatchesLiveAnalysesToItsListener() throws Exception {
        // Three requests are issued, one per time frame, so index 1 and stream 101 belong to time
        // frame 2. The callbacks report id 2 for that time frame, distinct from the returned id 1.
        int id = manager.submitRequest(params());

        assertEquals(1, id);
        assertEquals(3, issued.size());
        JSONObject topic = new JSONObject(topics.get(1).substring(0, topics.get(1).indexOf('|')));
        assertEquals(2, topic.getInt("tf"));
        assertEquals("GARAN.IS", topic.getString("ric"));
        assertEquals("p", topic.getString("partner"));
        assertEquals("veldefen_analyses", topics.get(1).substring(topics.get(1).indexOf('|') + 1));

        client.handleAnalysisUpdate(info(101, 12, 1700000000));
        // The reply only reaches the listener once the responses on stream 101 are delivered.
        client.deliverResponses(101);

        assertEquals(List.of("result GARAN|IST 2 30.2", "resolved GARAN|IST 2"), calls);
        // After resolution, one quote stays subscribed for the key on time frame 2.
        assertEquals(1, client.getSubscriptions().getQuotes("GARAN|IST", 2).size());
    }

    /** A snapshot asks for the limit; its batch is complete only when it brings that many analyses. */
    @Test
    public void snapshotOfFewerAnalysesThanAskedIsIncomplete() throws Exception {
        MonitorAnalysisParams params = params();
        // A limit doubles the requests: each time frame sends its live topic, then its snapshot.
        // The order is tf1 live (0), tf1 snapshot (1), tf2 live (2), tf2 snapshot (3), so stream
        // 103 is the tf 2 snapshot.
        params.setLimit(5);
        manager.submitRequest(params);

        // each time frame's live topic is followed by its snapshot window, asking for 5 analyses
        assertEquals(6, issued.size());
        JSONObject snapshot = new JSONObject(topics.get(3).substring(0, topics.get(3).indexOf('|')));
        assertEquals(2, snapshot.getInt("tf"));
        assertEquals(5, snapshot.getInt("count"));

        // One analysis arrives where five were asked, so the records callback reports complete as
        // false.
        client.handleStoryUpdate(new HeadlineSet() {
            public int getSize() { return 103; }
            public HeadlineInfo[] getItems() { return new HeadlineInfo[] { info(103, 7, 1700000000) }; }
        });

        assertEquals(List.of("records GARAN|IST 2 1 false"), calls);
    }

    /** The check for existing analyses asks each time frame for one; each reply reaches the listener, and the last one ends the session. */
    @Test
    public void existingAnalysesCheckEndsWithItsLastReply() {
        MonitorAnalysisParams params = params();
        // Built from the same target as the params, with the key and ric set again, because the
        // check is a separate request type.
        MonitorRequest check = new MonitorRequest(params.target, listener);
        check.setKey("GARAN|IST");
        check.setRic("GARAN.IS");

        assertTrue(manager.submitMonitor(check));
        assertEquals(3, issued.size());
        for (int i = 0; i < 3; i++) {
            final int streamId = 100 + i;
            // Each pass answers stream 100 + i with one item. The session stays open until the
            // third reply and is then removed.
            client.handleStoryUpdate(new HeadlineSet() {
                public int getSize() { return streamId; }
                public HeadlineInfo[] getItems() { return new HeadlineInfo[] { info(streamId, streamId, 1700000000) }; }
            });
            assertEquals(i < 2 ? 1 : 0, manager.sessions.size());
        }

        assertEquals(List.of("records GARAN|IST 1 1 true", "records GARAN|IST 2 1 true", "records GARAN|IST 3 1 true"), calls);
    }

    /** Once the partner's instrument lists are loaded, a time frame whose list lacks the instrument is resolved without a request. */
    @Test
    public void timeframeWithoutTheInstrumentIsResolvedWithoutARequest() {
        // Preloads the partner's instrument list for each time frame; only tf 2 lacks GARAN.IS.
        // Issued is empty here, so the three list requests get streams 100 to 102.
        for (int tf = 1; tf <= 3; tf++) {
            client.issueSearchHeadlines(new RequestWrapper(new AnalysesInstrumentsRequest(tf, "p", 0, 50), "instruments", null), "veldefen_analyses");
            final int streamId = 100 + tf - 1;
            final String ric = tf == 2 ? "AKBNK.IS" : "GARAN.IS";
            client.handleStoryUpdate(new HeadlineSet() {
                public int getSize() { return streamId; }
                public HeadlineInfo[] getItems() {
                    return new HeadlineInfo[] { new HeadlineInfo() {
                        public int getId() { return streamId; }
                        public int getTimestamp() { return 0; }
                        public String getProvider() { return "{\"ric\":\"" + ric + "\",\"mic\":\"XIST\"}"; }
                        public String getHeadline() { return ""; }
                    } };
                }
            });
        }
        // Cleared so the asserts below count only the monitor's own requests.
        issued.clear();
        topics.clear();

        manager.submitRequest(params());

        assertEquals(List.of("resolved GARAN|IST 2"), calls);
        assertEquals(2, issued.size());
        // Only tf 1 and tf 3 are requested, so the second request is tf 3; tf 2 resolves without
        // being sent.
        assertEquals(3, issued.get(1).getNftaRequest().getTimeframe());
    }

    /** With every partner busy nothing is sent: each time frame resolves at once and no id is given. */
    @Test
    public void busyPartnersResolveEveryTimeframeWithoutRequests() {
        MonitorAnalysisParams params = params();
        // Marking the partner busy makes every time frame resolve at once, with no request and no
        // session.
        manager.busyKeys.add(partner);

        assertEquals(-1, manager.submitRequest(params));
        assertEquals(List.of("resolved GARAN|IST 1", "resolved GARAN|IST 2", "resolved GARAN|IST 3"), calls);
        assertEquals(0, issued.size());
        // A second submit with bare params, without key or ric, also returns -1 and leaves the
        // partner's task list empty.
        assertEquals(-1, manager.submitRequest(new MonitorAnalysisParams(params.target, listener)));
        assertTrue(manager.tasksByKey.get(partner).isEmpty());
        assertTrue(manager.sessions.isEmpty());
    }
}
