/*
 * Exposes the SID field as an int; only subclasses construct it, with a null type and request id
 * 0.
 */
package app.pelrefen.request.signal;

import com.veldefen.nfta.client.requests.Field;
import com.veldefen.nfta.client.requests.NftaRequest;

/**
 * represents a signal request
 *
 */
public class SignalRequest extends NftaRequest {

    protected SignalRequest() {
        super(null, 0);
    }

    public int getSid() {
        return (int) this.getValue(Field.SID);
    }
}
