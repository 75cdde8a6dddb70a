package app.pelrefen.request.analysis;

/**
 * represents a monitor analyses request
 *
 */
public class
MonitorAnalysesRequest extends InstrumentRequest {

    /**
     * Creates a new monitor analyses request
     *
     * @param appReqId the application request id
     * @param partner the partner id
     */
    public MonitorAnalysesRequest(final int appReqId, final String partner) {
        // Only the partner is set here; instrument keys can be added through the inherited
        // setters.
        super(Type.MONITOR_ANALYSES, appReqId, partner);
    }
}
