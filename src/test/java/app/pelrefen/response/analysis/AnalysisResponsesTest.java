/*
 * Tests for analysis and signal replies: payloads come in as HeadlineInfo stubs and are parsed
 * into AnalysisDetail or SignalDetail, ordered and compared, and FeedRequestManager routes them to
 * the listener whose request they answer. The info helper puts the JSON body in the provider field
 * and the story-id JSON in the headline field, where the responses read them; ref builds the
 * update that answers an app request id.
 */
package app.pelrefen.response.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.analysis.AnalysisDetail;
import app.cache.FeedRequestManager;
import app.cache.NoOpFeedListener;
import app.callback.HeadlineInfo;
import app.callback.HeadlineRef;
import app.callback.NewsListener;
import app.pelrefen.request.RequestWrapper;
import app.pelrefen.request.analysis.AnalysisRequest;
import app.pelrefen.request.analysis.AnalysisStoryRequest;
import app.pelrefen.response.signal.SignalListResponse;
import app.pelrefen.response.signal.SnapshotSignalsResponse;
import app.signal.SignalDetail;
import app.signal.SignalNews;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.junit.Test;

public class AnalysisResponsesTest {

    /**
     * One analysis body shared by the tests: strategy2 is empty and chart has res1 but no res2, so
     * absent fields read back as null.
     */
    static final String ANALYSIS = "{\"partner\":\"p\",\"headline\":\"GARAN: positive\",\"trend\":\"up\","
            + "\"instrument\":{\"ric\":\"GARAN.IS\",\"isin\":\"TRAGARAN91N1\",\"mic\":\"XIST\"},"
            + "\"strategy1\":{\"strategy\":\"buy\",\"entry\":\"30\",\"target\":\"33\",\"stop\":\"28\"},\"strategy2\":{},"
            + "\"chart\":{\"res1\":\"31.5\",\"pivot\":\"30.2\",\"sup1\":\"29.4\",\"last\":\"30.1\"},\"ts\":\"1700000000\"}";

    /**
     * Id is fixed at 7; the payload goes in as the provider and the story-id JSON as the headline.
     */
    static HeadlineInfo info(final String payload, final String id, final int timestamp) {
        return new HeadlineInfo() {
            public int getId() { return 7; }
            public int getTimestamp() { return timestamp; }
            public String getProvider() { return payload; }
            public String getHeadline() { return id; }
        };
    }

    /** A snapshot reply parses each analysis: headline, instrument, strategy and chart levels, under its story id. */
    @Test
    public void snapshotReplyParsesAnalyses() throws Exception {
        // The feed name given here becomes each analysis's news id text.
        SnapshotAnalysesResponse response = new SnapshotAnalysesResponse(new HeadlineInfo[] {
                info(ANALYSIS, "{\"rt\":2,\"tf\":1,\"aid\":12}", 1700000000) }, "veldefen_analyses");

        AnalysisDetail analysis = response.getAnalyses().get(0);
        assertEquals("GARAN: positive", analysis.getNewsHeadline().getHeadline());
        assertEquals("GARAN.IS", analysis.getNewsHeadline().instrument.getRic());
        assertEquals("buy", analysis.getNewsHeadline().strategy1.strategy);
        // strategy2 is an empty object, so its entry reads as null rather than failing.
        assertNull(analysis.getNewsHeadline().strategy2.entry);
        assertEquals("31.5", analysis.getNewsHeadline().getChart().getRes1());
        assertNull(analysis.getNewsHeadline().getChart().getRes2());
        assertEquals(12, analysis.getNewsId().getAid());
        assertEquals(1, analysis.getNewsId().getTf());
        assertEquals("veldefen_analyses", analysis.getNewsIdText());
        // toJson writes the aid back out.
        assertEquals(12, analysis.toJson().getInt("aid"));
    }

    /** An entry that is not JSON is dropped, the others stay; a single analysis reply throws instead. */
    @Test(expected = JSONException.class)
    public void malformedEntriesAreSkippedInListsAndThrowAlone() throws Exception {
        MonitorAnalysesResponse response = new MonitorAnalysesResponse(new HeadlineInfo[] {
                info("not json", "{\"tf\":1,\"aid\":1}", 1), info(ANALYSIS, "{\"tf\":1,\"aid\":2}", 2) }, "c");
        // The entry whose body is not JSON is dropped, leaving only the one with aid 2.
        assertEquals(1, response.getAnalyses().size());
        assertEquals(2, response.getAnalyses().get(0).getNewsId().getAid());

        SignalListResponse signals = new SnapshotSignalsResponse(new HeadlineInfo[] {
                info(ANALYSIS, "{\"tf\":1,\"sid\":3}", 1), info(ANALYSIS, "[", 2) }, "c");
        assertEquals(1, signals.signals.size());

        // A lone reply with a truncated body throws JSONException, the exception this test
        // expects; the assertions above must pass first or the test fails with an assertion error
        // instead.
        new AnalysisResponse("{", "{\"rt\":6,\"tf\":1,\"aid\":2}", "c");
    }

    /** Analyses sort newest first and are one analysis per time frame and id, whatever their text. */
    @Test
    public void analysesSortNewestFirstAndMatchByStoryId() throws Exception {
        AnalysisDetail older = new AnalysisDetail(ANALYSIS, "{\"rt\":2,\"tf\":1,\"aid\":1}", 100, "c");
        AnalysisDetail newer = new AnalysisDetail(ANALYSIS, "{\"rt\":2,\"tf\":1,\"aid\":2}", 200, "c");
        List<AnalysisDetail> list = new ArrayList<>(List.of(older, newer));
        // Natural order puts the timestamp 200 analysis before the timestamp 100 one.
        Collections.sort(list);

        assertEquals(newer, list.get(0));
        // Equal even though rt, body and timestamp differ, because tf and aid match.
        assertEquals(older, new AnalysisDetail("{\"headline\":\"x\",\"instrument\":{},\"strategy1\":{},\"strategy2\":{},\"chart\":{}}",
                "{\"rt\":6,\"tf\":1,\"aid\":1}", 5, "c"));
    }

    /**
     * The id is the app request id the update answers and the text is its body.
     */
    static HeadlineRef ref(final int id, final String text) {
        return new HeadlineRef() {
            public int getId() { return id; }
            public String getHeadline() { return text; }
        };
    }

    /** A story request brings its text once; a single-analysis request brings the analysis under the time frame and id it asked for. */
    @Test
    public void storyAndSingleAnalysisRepliesReachTheirListeners() throws Exception {
        final List<String> topics = new ArrayList<>();
        // Each issued request gets the next app request id from 50 and its topic and provider are
        // recorded, so the first request gets 50 and the second 51.
        FeedRequestManager client = new FeedRequestManager(new NewsListener() {
            public void onArticleLoaded(RequestWrapper request, String provider) {
                request.setAppReqId(50 + topics.size());
                topics.add(request.getNftaRequest().getSessionKey() + "|" + provider);
            }
            public void onArticleUpdated(RequestWrapper request, String provider) {}
            public void onArticleRemoved(RequestWrapper request, String provider) {}
            public void onIdsLoaded(int[] ids) {}
            public void onCount(int count) {}
        });
        final List<Object> got = new ArrayList<>();
        NoOpFeedListener listener = new NoOpFeedListener() {
            @Override public void onHeadlines(String story) { got.add(story); }
            @Override public void onAnalysis(AnalysisDetail analysis) { got.add(analysis); }
        };

        // Story request for time frame 2, id 12; its topic is checked below with rt 5.
        client.issueStory(new RequestWrapper(new AnalysisStoryRequest(2, 12), "12", listener), "veldefen_analyses");
        client.issueStory(new RequestWrapper(new AnalysisRequest(3, 14), "14", listener), "veldefen_analyses");
        assertEquals("{\"rt\":5,\"tf\":2,\"aid\":12}|veldefen_analyses", topics.get(0));
        // Updates 50 and 51 answer the two requests in the order they were issued.
        client.handleHeadlinesUpdate(ref(50, "<p>Story</p>"));
        client.handleHeadlinesUpdate(ref(51, ANALYSIS));

        assertEquals("<p>Story</p>", got.get(0));
        AnalysisDetail analysis = (AnalysisDetail) got.get(1);
        // The analysis is tagged with the tf and aid its request asked for; the body carries no
        // aid of its own.
        assertEquals(3, analysis.getNewsId().getTf());
        assertEquals(14, analysis.getNewsId().getAid());
        assertEquals(2, got.size());
        // A second update for 50 is not handled, so the story reaches its listener once.
        assertEquals(false, client.handleHeadlinesUpdate(ref(50, "again")));
    }

    /** A signal keeps what its headline JSON carries: headline, trend, instrument and chart levels. */
    @Test
    public void signalKeepsItsHeadline() throws Exception {
        // A signal parses the same body as an analysis, and its fields are read directly.
        SignalNews news = new SignalDetail(ANALYSIS, "{\"tf\":1,\"sid\":3}", 1, "c").newsHeadline;
        assertEquals("GARAN: positive", news.headline);
        assertEquals("up", news.trend);
        assertEquals("XIST", news.instrument.mic);
        assertEquals("31.5", news.chart.res1);
    }
}
