package app.pelrefen.response.analysis;

import app.callback.HeadlineInfo;

import org.json.JSONException;

/**
 * represents a response with a collection of snapshot analyses headlines query response
 *
 */
public class SnapshotAnalysesHeadlinesResponse extends AnalysisHeadlinesResponse {

    /**
     * Creates a new response for snapshot analysis headlines
     *
     * @param headlineInfos the headlines
     * @param category the category
     */
    public SnapshotAnalysesHeadlinesResponse(HeadlineInfo[] headlineInfos, final String category) throws JSONException {
        // The parent constructor drops malformed entries, so one bad headline does not fail the
        // whole response.
        super(Type.SNAPSHOT_ANALYSES_HEADLINES, headlineInfos, category);
    }
}
