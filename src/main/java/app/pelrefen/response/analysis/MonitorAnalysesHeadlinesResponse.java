package app.pelrefen.response.analysis;

import app.callback.HeadlineInfo;

import org.json.JSONException;

/**
 * represents a response with a collection of monitor analyses headlines query response
 *
 */
public class MonitorAnalysesHeadlinesResponse extends AnalysisHeadlinesResponse {

    /**
     * Creates a new response for monitor analyses headlines
     *
     * @param headlineInfos the headlines
     * @param category the category
     */
    public MonitorAnalysesHeadlinesResponse(final HeadlineInfo[] headlineInfos, final String category) throws JSONException {
        // The parent constructor drops malformed entries, so one bad headline does not fail the
        // whole response.
        super(Type.MONITOR_ANALYSES_HEADLINES, headlineInfos, category);
    }
}
