package app.pelrefen.request.analysis;

/**
 * represents a snapshot analyses request
 *
 */
public class SnapshotAnalysesRequest extends ListRequest {

    /**
     * Creates a new snapshot analyses request
     *
     * @param appReqId appReqId the application request id
     * @param partner the partner id
     */
    public SnapshotAnalysesRequest(final int appReqId, final String partner) {
        // Count and time range are left unset here and come from the ListRequest setters.
        super(Type.SNAPSHOT_ANALYSES, appReqId, partner);
    }
}
