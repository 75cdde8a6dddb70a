package app.pelrefen.request.analysis;

import com.veldefen.nfta.client.requests.Field;
import com.veldefen.nfta.client.requests.NftaRequest;

/**
 * represents an analysis request
 *
 */
public class AnalysisRequest extends NftaRequest {

    /**
     * Creates a new analysis request with
     *
     * @param appReqId the application request id
     * @param aid the analysis id
     */
    public AnalysisRequest(final int appReqId, final int aid) {
        // The type defaults to GET_ANALYSIS. Subclasses choose another type through the
        // three-argument constructor.
        this(Type.GET_ANALYSIS, appReqId, aid);
    }

    /**
     * Sets analysis id (AID)
     *
     * @param aid analysis id
     */
    public void setAid(final int aid) {
        this.setValue(Field.AID, aid);
    }

    /**
     * Gets the analysis id (AID)
     *
     * @return the analysis id
     */
    public int getAid() {
        // The int cast unboxes, so a null value here throws NullPointerException.
        return (int) this.getValue(Field.AID);
    }

    /**
     * Creates a new analysis request with
     *
     * @param type type of the request
     * @param appReqId the application request id
     * @param aid the analysis id
     */
    public AnalysisRequest(final NftaRequest.Type type, final int appReqId, final int aid) {
        super(type, appReqId);

        // The AID is set right after super, so every analysis request carries one.
        this.setAid(aid);
    }
}
