package app.pelrefen.request.analysis;

import com.veldefen.nfta.client.requests.Field;

/**
 * Represents an analyses instruments request
 *
 */
public class AnalysesInstrumentsRequest extends ListRequest {

    /**
     * Creates a copy of the given analyses instruments request
     *
     * @param analysesInstrumentsRequest the request to copy
     */
    public AnalysesInstrumentsRequest(final AnalysesInstrumentsRequest analysesInstrumentsRequest) {
        // Only the first value, partner, index and count are carried over; other values set on the
        // source are not copied. A null index or count throws NullPointerException on the int
        // cast.
        this(analysesInstrumentsRequest.getRequestId(), (String) analysesInstrumentsRequest.getValue(Field.PARTNER), (int) analysesInstrumentsRequest.getValue(Field.INDEX), (int) analysesInstrumentsRequest.getValue(Field.COUNT));
    }

    @Override
    public Integer getCount() {
        return (Integer) getValue(Field.COUNT);
    }

    public Integer getIndex() {
        return (Integer) getValue(Field.INDEX);
    }

    /**
     * Creates a new analyses instruments request with
     *
     * @param appReqId the application request id
     * @param partner the partner id
     * @param index the index for pagination
     * @param count the count or limit for pagination
     */
    public AnalysesInstrumentsRequest(final int appReqId,
                                      final String partner,
                                      final int index,
                                      final int count) {
        super(Type.GET_ANALYSES_INSTRUMENTS, appReqId, partner);
        setIndex(index);
        setCount(count);
        setValue(Field.LANG, null);
    }

    /**
     * Advances internal index parameter for pagination
     */
    public void advanceIndex() {
        // The step is count plus one. Example: index 0 with count 20 moves to 21, then to 42.
        setIndex(getIndex() + getCount() + 1);
    }

    /**
     * Sets the internal index param
     *
     * @param index the index
     */
    public final void setIndex(final int index) {
        this.setValue(Field.INDEX, index);
    }

    /**
     * Gets partner id
     *
     * @return the partner uid
     */
    public String getPartner() {
        return (String) this.getValue(Field.PARTNER);
    }
}
