package app.pelrefen.response.signal;

import app.callback.HeadlineInfo;
import app.signal.SignalSimpleHeadline;

import com.veldefen.nfta.client.responses.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

/**
 * represents a response with a collection of  headlines query response
 *
 */
public class SignalHeadlinesResponse extends Response {

    private final List<SignalSimpleHeadline> signalSimpleHeadlines;

    /**
     * Creates a new instance
     *
     * @param type the type
     * @param headlineInfos the headlines
     * @param category the category
     */
    public SignalHeadlinesResponse(final Type type, final HeadlineInfo[] headlineInfos, final String category) {
        super(type);

        // SignalSimpleHeadline takes no timestamp, so HeadlineInfo timestamps go unused. Entries
        // that throw JSONException are logged and skipped, and a null array throws
        // NullPointerException.
        List<SignalSimpleHeadline> signalSimpleHeadlines = new ArrayList<>();
        for (HeadlineInfo headlineInfo : headlineInfos) {
            try {
                signalSimpleHeadlines.add(new SignalSimpleHeadline(headlineInfo.getProvider(), headlineInfo.getHeadline(), category));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // the resulting list is kept as an unmodifiable view
        this.signalSimpleHeadlines = Collections.unmodifiableList(signalSimpleHeadlines);
    }

    /**
     * @return the headlines
     */
    public List<SignalSimpleHeadline> getSignalSimpleHeadlines() {
        return signalSimpleHeadlines;
    }

}
