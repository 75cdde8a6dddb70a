package app.pelrefen.response.analysis;

import app.analysis.AnalysisSimpleHeadline;
import app.callback.HeadlineInfo;

import com.veldefen.nfta.client.responses.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

/**
 * represents a response with a collection of  headlines query response
 *
 */
public class AnalysisHeadlinesResponse extends Response {

    public final List<AnalysisSimpleHeadline> headlines;

    /**
     * Creates a new instance
     *
     * @param type the type
     * @param headlineInfos the headlines
     * @param category the category
     */
    public AnalysisHeadlinesResponse(final Type type, final HeadlineInfo[] headlineInfos, final String category) {
        super(type);

        // An entry whose construction throws JSONException is logged and skipped, so the list may
        // be shorter than the input. Order follows the input, and a null array throws
        // NullPointerException.
        List<AnalysisSimpleHeadline> analysisSimpleHeadlines = new ArrayList<>();
        for (HeadlineInfo headlineInfo : headlineInfos) {
            try {
                analysisSimpleHeadlines.add(new AnalysisSimpleHeadline(headlineInfo.getProvider(), headlineInfo.getHeadline(), category, headlineInfo.getTimestamp()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Wrapped read-only; getHeadlines returns this same list.
        this.headlines = Collections.unmodifiableList(analysisSimpleHeadlines);
    }

    /**
     * Gets headlines
     *
     * @return the headlines
     */
    public List<AnalysisSimpleHeadline> getHeadlines() {
        return headlines;
    }

}
