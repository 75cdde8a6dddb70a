package app.pelrefen.response.signal;

import app.callback.HeadlineInfo;

import org.json.JSONException;

/**
 * represents a response with a collection of snapshot signals query response
 *
 */
public class SnapshotSignalsResponse extends SignalListResponse {

    /**
     * Creates a new response for snapshot signals
     *
     * @param headlineInfos the headlines
     * @param category the category
     */
    public SnapshotSignalsResponse(HeadlineInfo[] headlineInfos, final String category) throws JSONException {
        // The parent constructor skips entries that throw JSONException, so the list may be
        // shorter than the input.
        super(Type.SNAPSHOT_SIGNALS, headlineInfos, category);
    }

}
