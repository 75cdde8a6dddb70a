package app.pelrefen.response.analysis;

import app.callback.HeadlineInfo;

import org.json.JSONException;

/**
 * represents a response with a collection of snapshot analyses
 *
 */
public class SnapshotAnalysesResponse extends AnalysisListResponse {

    /**
     * Creates a new response for a collection of snapshot analyses
     *
     * @param headlineInfos the headlines
     * @param category the category
     */
    public SnapshotAnalysesResponse(HeadlineInfo[] headlineInfos, final String category) throws JSONException {
        // The parent constructor skips entries that throw JSONException, so the list may be
        // shorter than the input.
        super(Type.SNAPSHOT_ANALYSES, headlineInfos, category);
    }
}
