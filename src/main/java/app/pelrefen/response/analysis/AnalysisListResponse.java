/*
 * Turns headline infos into an unmodifiable list of analysis details, each tagged with the shared
 * category. An entry whose construction throws JSONException is printed and skipped, so the list
 * can be shorter than the input.
 */
package app.pelrefen.response.analysis;

import app.analysis.AnalysisDetail;
import app.callback.HeadlineInfo;

import com.veldefen.nfta.client.responses.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

/**
 * represents a response with a collection of analyses query response
 *
 */
public class AnalysisListResponse extends Response {

    public final List<AnalysisDetail> analyses;

    public AnalysisListResponse(final Type type, final HeadlineInfo[] headlineInfos, final String category) {
        super(type);

        List<AnalysisDetail> analysisDetails = new ArrayList<>();
        // An empty array gives an empty list.
        for (HeadlineInfo headlineInfo : headlineInfos) {
            try {
                analysisDetails.add(new AnalysisDetail(headlineInfo.getProvider(), headlineInfo.getHeadline(), headlineInfo.getTimestamp(), category));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The view wraps a list no other code holds, so it cannot change afterwards.
        this.analyses = Collections.unmodifiableList(analysisDetails);
    }

    /**
     * Gets analyses
     *
     * @return the analyses
     */
    public List<AnalysisDetail> getAnalyses() {
        return analyses;
    }
}
