package app.analysis.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.pelrefen.dto.analyses.AnalysesConfigDto;
import app.pelrefen.request.RequestWrapper;
import app.pelrefen.request.analysis.MonitorAnalysesRequest;

import com.veldefen.nfta.client.custom.Type;

import org.junit.Test;

public class RequestSessionTest {

    static MonitorAnalysisParams params(AnalysesConfigDto config, String key) {
        MonitorAnalysisParams params = new MonitorAnalysisParams(config, null);
        params.setKey(key);
        params.setRic("GARAN.IS");
        return params;
    }

    /** Progress starts at the minimum for every time frame; a time frame is complete once all its requests are done. */
    @Test
    public void timeframeCompletesWhenAllItsRequestsAreDone() {
        RequestSession session = RequestSession.create(params(new AnalysesConfigDto(), "GARAN|IST"), Type.MONITOR_FULL_ANALYSES, null, 20);
        assertEquals(20, session.progress[1]);
        assertEquals(20, session.progress[3]);
        assertEquals(-1, session.progress[0]);

        RequestWrapper pending = new RequestWrapper(new MonitorAnalysesRequest(1, "p"), "GARAN|IST", null);
        RequestWrapper done = new RequestWrapper(new MonitorAnalysesRequest(1, "q"), "GARAN|IST", null);
        done.setDone(Boolean.TRUE);
        session.addResult(done);
        assertTrue(session.isComplete(1));
        session.addResult(pending);
        assertFalse(session.isComplete(1));
        assertTrue(session.isComplete(2));
        pending.setDone(Boolean.FALSE);
        assertFalse(session.isComplete(1));
    }

    /** Sessions are found by instrument, config and kind; the last-analysis kind gets its own session class. */
    @Test
    public void sessionsMatchByInstrumentConfigAndKind() {
        AnalysesConfigDto config = new AnalysesConfigDto();
        RequestSession full = RequestSession.create(params(config, "GARAN|IST"), Type.MONITOR_FULL_ANALYSES, null, 1);

        assertEquals(full, RequestSession.create(params(config, "GARAN|IST"), Type.MONITOR_FULL_ANALYSES, null, 5));
        assertNotEquals(full, RequestSession.create(params(config, "AKBNK|IST"), Type.MONITOR_FULL_ANALYSES, null, 1));
        RequestSession last = RequestSession.create(params(config, "GARAN|IST"), Type.MONITOR_LAST_ANALYSIS, null, 1);
        assertTrue(last instanceof LastAnalysisMonitor);
        assertNotEquals(full, last);
    }
}
