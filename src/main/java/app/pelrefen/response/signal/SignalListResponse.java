package app.pelrefen.response.signal;

import app.callback.HeadlineInfo;
import app.signal.SignalDetail;

import com.veldefen.nfta.client.responses.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * represents a response with a collection of signals query response
 *
 */
public class SignalListResponse extends Response {

    /**
     * Public and mutable, unlike the analysis lists, so callers can add or remove entries.
     */
    public List<SignalDetail> signals;

    /**
     * Creates a new instance
     *
     * @param type the type
     * @param headlineInfos the headlines
     * @param category the category
     */
    public SignalListResponse(Type type, final HeadlineInfo[] headlineInfos, final String category) {
        super(type);

        // Sized to the input length, but skipped entries can leave the list shorter.
        signals = new ArrayList<>(headlineInfos.length);
        for (HeadlineInfo headlineInfo : headlineInfos) {
            try {
                signals.add(new SignalDetail(headlineInfo.getProvider(), headlineInfo.getHeadline(), headlineInfo.getTimestamp(), category));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
