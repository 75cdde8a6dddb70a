package app.pelrefen.response.signal;

import app.callback.HeadlineInfo;

import org.json.JSONException;

/**
 * represents a response with a collection of monitor signals query response
 *
 */
public class MonitorSignalsResponse extends SignalListResponse {

    /**
     * Creates a new response for monitor signals
     *
     * @param headlineInfos the headlines
     * @param category the category
     */
    public MonitorSignalsResponse(HeadlineInfo[] headlineInfos, final String category) throws JSONException {
        // The parent constructor skips entries that throw JSONException, so the list may be
        // shorter than the input.
        super(Type.MONITOR_SIGNALS, headlineInfos, category);
    }
}
