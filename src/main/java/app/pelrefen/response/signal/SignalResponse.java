package app.pelrefen.response.signal;

import app.signal.SignalDetail;

import com.veldefen.nfta.client.responses.Response;

import org.json.JSONException;

/**
 * represents a response with a signal
 *
 */
public class SignalResponse extends Response {

    public final SignalDetail signal;

    /**
     * Creates a new response for signal
     *
     * @param headline the headline
     * @param id the id
     * @param category the category
     */
    public SignalResponse(final String headline, final String id, final String category) throws JSONException {
        super(Type.GET_SIGNAL);

        // The id goes into the slot where the list responses pass the provider, and -1 fills the
        // timestamp slot.
        this.signal = new SignalDetail(id, headline, -1, category);
    }

    /**
     * Gets signal
     *
     * @return the signal
     */
    public SignalDetail getSignal() {
        return signal;
    }
}
