package app.pelrefen.response.signal;

import app.callback.HeadlineInfo;

import org.json.JSONException;

/**
 * represents a response with a collection of  snapshot signals headlines query response
 *
 */
public class SnapshotSignalsHeadlinesResponse extends SignalHeadlinesResponse {

    /**
     * Creates a new response for snapshot signals headlines
     *
     * @param headlineInfos the headlines
     * @param category the category
     */
    public SnapshotSignalsHeadlinesResponse(HeadlineInfo[] headlineInfos, final String category) throws JSONException {
        // The parent constructor skips malformed entries, so one bad headline does not fail the
        // response.
        super(Type.SNAPSHOT_SIGNALS_HEADLINES, headlineInfos, category);
    }

}
