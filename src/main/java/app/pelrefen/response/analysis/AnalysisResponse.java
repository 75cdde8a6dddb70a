package app.pelrefen.response.analysis;

import app.analysis.AnalysisDetail;

import com.veldefen.nfta.client.responses.Response;

import org.json.JSONException;

/**
 * represents a response with an analysis
 *
 */
public class AnalysisResponse extends Response {

    public final AnalysisDetail analysis;

    /**
     * Creates a new response for analysis
     *
     * @param provider the provider
     * @param headline the headline
     * @param category the category
     */
    public AnalysisResponse(final String provider, final String headline, final String category) throws JSONException {
        super(Type.GET_ANALYSIS);

        // -1 fills the timestamp slot because no timestamp is given. Unlike the list responses, a
        // JSONException here propagates to the caller.
        this.analysis = new AnalysisDetail(provider, headline, -1, category);
    }

    /**
     * Gets analysis
     *
     * @return the analysis
     */
    public AnalysisDetail getAnalysis() {
        return analysis;
    }
}
