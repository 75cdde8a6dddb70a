package app.pelrefen.response.analysis;

import app.callback.HeadlineInfo;

import org.json.JSONException;

/**
 * represents a response with a collection of monitor analyses query response
 *
 */
public class MonitorAnalysesResponse extends AnalysisListResponse {

    /**
     * Creates a new response for monitor analyses
     *
     * @param headlineInfos the headlines
     * @param category the category
     */
    public MonitorAnalysesResponse(final HeadlineInfo[] headlineInfos, final String category) throws JSONException {
        // The parent constructor skips entries that throw JSONException, so the list may be
        // shorter than the input.
        super(Type.MONITOR_ANALYSES, headlineInfos, category);
    }
}
