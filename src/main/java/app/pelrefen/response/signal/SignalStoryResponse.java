package app.pelrefen.response.signal;

import com.veldefen.nfta.client.responses.Response;

/**
 * represents a response with a signal story
 *
 */
public class SignalStoryResponse extends Response {

    public final String story;

    /**
     * Creates a new response for a signal story
     *
     * @param story the story text
     */
    public SignalStoryResponse(final String story) {
        // The type is GET_SIGNALS_STORY, not GET_SIGNAL. The story is stored as given, null
        // included.
        super(Response.Type.GET_SIGNALS_STORY);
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
