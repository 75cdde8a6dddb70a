package app.pelrefen.response.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.analysis.AnalysisDetail;
import app.callback.HeadlineInfo;
import app.pelrefen.response.signal.SignalListResponse;
import app.pelrefen.response.signal.SnapshotSignalsResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.junit.Test;

public class AnalysisResponsesTest {

    static final String ANALYSIS = "{\"partner\":\"p\",\"headline\":\"GARAN: positive\",\"trend\":\"up\","
            + "\"instrument\":{\"ric\":\"GARAN.IS\",\"isin\":\"TRAGARAN91N1\",\"mic\":\"XIST\"},"
            + "\"strategy1\":{\"strategy\":\"buy\",\"entry\":\"30\",\"target\":\"33\",\"stop\":\"28\"},\"strategy2\":{},"
            + "\"chart\":{\"res1\":\"31.5\",\"pivot\":\"30.2\",\"sup1\":\"29.4\",\"last\":\"30.1\"},\"ts\":\"1700000000\"}";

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
        SnapshotAnalysesResponse response = new SnapshotAnalysesResponse(new HeadlineInfo[] {
                info(ANALYSIS, "{\"rt\":2,\"tf\":1,\"aid\":12}", 1700000000) }, "veldefen_analyses");

        AnalysisDetail analysis = response.getAnalyses().get(0);
        assertEquals("GARAN: positive", analysis.getNewsHeadline().getHeadline());
        assertEquals("GARAN.IS", analysis.getNewsHeadline().instrument.getRic());
        assertEquals("buy", analysis.getNewsHeadline().strategy1.strategy);
        assertNull(analysis.getNewsHeadline().strategy2.entry);
        assertEquals("31.5", analysis.getNewsHeadline().getChart().getRes1());
        assertNull(analysis.getNewsHeadline().getChart().getRes2());
        assertEquals(12, analysis.getNewsId().getAid());
        assertEquals(1, analysis.getNewsId().getTf());
        assertEquals("veldefen_analyses", analysis.getNewsIdText());
        assertEquals(12, analysis.toJson().getInt("aid"));
    }

    /** An entry that is not JSON is dropped, the others stay; a single analysis reply throws instead. */
    @Test(expected = JSONException.class)
    public void malformedEntriesAreSkippedInListsAndThrowAlone() throws Exception {
        MonitorAnalysesResponse response = new MonitorAnalysesResponse(new HeadlineInfo[] {
                info("not json", "{\"tf\":1,\"aid\":1}", 1), info(ANALYSIS, "{\"tf\":1,\"aid\":2}", 2) }, "c");
        assertEquals(1, response.getAnalyses().size());
        assertEquals(2, response.getAnalyses().get(0).getNewsId().getAid());

        SignalListResponse signals = new SnapshotSignalsResponse(new HeadlineInfo[] {
                info(ANALYSIS, "{\"tf\":1,\"sid\":3}", 1), info(ANALYSIS, "[", 2) }, "c");
        assertEquals(1, signals.signals.size());

        new AnalysisResponse("{", "{\"rt\":6,\"tf\":1,\"aid\":2}", "c");
    }

    /** Analyses sort newest first and are one analysis per time frame and id, whatever their text. */
    @Test
    public void analysesSortNewestFirstAndMatchByStoryId() throws Exception {
        AnalysisDetail older = new AnalysisDetail(ANALYSIS, "{\"rt\":2,\"tf\":1,\"aid\":1}", 100, "c");
        AnalysisDetail newer = new AnalysisDetail(ANALYSIS, "{\"rt\":2,\"tf\":1,\"aid\":2}", 200, "c");
        List<AnalysisDetail> list = new ArrayList<>(List.of(older, newer));
        Collections.sort(list);

        assertEquals(newer, list.get(0));
        assertEquals(older, new AnalysisDetail("{\"headline\":\"x\",\"instrument\":{},\"strategy1\":{},\"strategy2\":{},\"chart\":{}}",
                "{\"rt\":6,\"tf\":1,\"aid\":1}", 5, "c"));
    }
}
