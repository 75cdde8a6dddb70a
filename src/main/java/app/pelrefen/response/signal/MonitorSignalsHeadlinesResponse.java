package app.pelrefen.response.signal;

import app.callback.HeadlineInfo;

import org.json.JSONException;

/**
 * represents a response with a collection of monitor signals headlines query response
 *
 */
public class MonitorSignalsHeadlinesResponse extends SignalHeadlinesResponse {

    /**
     * Creates a new response for monitor signals headlines
     *
     * @param headlineInfos the headlines
     * @param category the category
     */
    public MonitorSignalsHeadlinesResponse(HeadlineInfo[] headlineInfos, final String category) throws JSONException {
        // The parent constructor skips malformed entries, so one bad headline does not fail the
        // response.
        super(Type.MONITOR_SIGNALS_HEADLINES, headlineInfos, category);
    }
}
