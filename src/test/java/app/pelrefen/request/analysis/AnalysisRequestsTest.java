package app.pelrefen.request.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import app.pelrefen.request.RequestWrapper;

import org.json.JSONObject;
import org.junit.Test;

public class AnalysisRequestsTest {

    /** A monitor request for a time frame names its SWS topic with its type, time frame, partner and instrument. */
    @Test
    public void monitorRequestKeyCarriesTypeTimeframeAndInstrument() throws Exception {
        MonitorAnalysesRequest request = new MonitorAnalysesRequest(2, "partner1");
        request.setMic("XIST");
        request.setIsin("TRAGARAN91N1");

        JSONObject key = new JSONObject(request.getSessionKey().toString());
        assertEquals(1, key.getInt("rt"));
        assertEquals(2, key.getInt("tf"));
        assertEquals("partner1", key.getString("partner"));
        assertEquals("XIST", key.getString("mic"));
        assertEquals("TRAGARAN91N1", key.getString("isin"));
        assertEquals(2, request.getTimeframe());
    }

    /** Equal requests share one subscription: wrappers are equal whatever their instrument id; another time frame is another request. */
    @Test
    public void equalRequestsShareAWrapperIdentity() {
        SnapshotAnalysesRequest first = new SnapshotAnalysesRequest(1, "p");
        first.setRic("GARAN.IS");
        first.setCount(20);
        SnapshotAnalysesRequest second = new SnapshotAnalysesRequest(1, "p");
        second.setRic("GARAN.IS");
        second.setCount(20);

        assertEquals(new RequestWrapper(first, "GARAN|IST", null), new RequestWrapper(second, "GARAN|X", null));
        assertEquals(first.hashCode(), second.hashCode());
        second.setCount(21);
        assertNotEquals(first, second);
        assertNotEquals(first, new SnapshotAnalysesRequest(3, "p"));
    }

    /** Instrument pages: each page covers count + 1 items, the copy keeps request id, partner, index and count, and no language is sent. */
    @Test
    public void instrumentsRequestPagesOnFromItsCopy() throws Exception {
        AnalysesInstrumentsRequest request = new AnalysesInstrumentsRequest(5, "p", 0, 20);
        AnalysesInstrumentsRequest next = new AnalysesInstrumentsRequest(request);
        next.advanceIndex();

        assertEquals(Integer.valueOf(0), request.getIndex());
        assertEquals(Integer.valueOf(21), next.getIndex());
        assertEquals(Integer.valueOf(20), next.getCount());
        assertEquals(5, next.getRequestId());
        assertEquals("p", next.getPartner());
        assertFalse(new JSONObject(next.getSessionKey().toString()).has("lang"));
        next.advanceIndex();
        assertEquals(Integer.valueOf(42), next.getIndex());
    }
}
