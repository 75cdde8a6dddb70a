package app.pelrefen.request.analysis;

/**
 * represents an analysis story request
 *
 */
public class AnalysisStoryRequest extends AnalysisRequest {

    /**
     * Creates a new analysis story request
     *
     * @param appReqId the application request id
     * @param aid the analysis id
     */
    public AnalysisStoryRequest(final int appReqId, final int aid) {
        // AID handling is the same as in AnalysisRequest; only the type changes to
        // GET_ANALYSIS_STORY.
        super(Type.GET_ANALYSIS_STORY, appReqId, aid);
    }
}
