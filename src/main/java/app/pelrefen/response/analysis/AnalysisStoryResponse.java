package app.pelrefen.response.analysis;

import com.veldefen.nfta.client.responses.Response;

/**
 * represents a response with an analysis story
 *
 */
public class AnalysisStoryResponse extends Response {

    public final String story;

    /**
     * Creates a new response for a analysis story
     *
     * @param story the story text
     */
    public AnalysisStoryResponse(final String story) {
        super(Response.Type.GET_ANALYSIS_STORY);
        // The story is stored as given, null included. The type is always GET_ANALYSIS_STORY.
        this.story = story;
    }

    /**
     * Gets story
     *
     * @return the story text
     */
    public String getStory() {
        return story;
    }
}
