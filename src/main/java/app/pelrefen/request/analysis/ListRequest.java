package app.pelrefen.request.analysis;

import com.veldefen.nfta.client.requests.Field;

/**
 * represents a request to obtain a list
 *
 */
public class ListRequest extends InstrumentRequest {

    /**
     * Creates a new list request
     *
     * @param type type the request
     * @param appReqId appReqId the application request id
     * @param partner the partner id
     */
    public ListRequest(final Type type, final int appReqId, final String partner) {
        // Adds a count and a start/end time window to an instrument request. None are set by
        // default and no range check is made, so start may exceed end and count may be zero or
        // negative.
        super(type, appReqId, partner);
    }

    /**
     * Sets max. number of items to return
     *
     * @param count count the request
     */
    public void setCount(final int count) {
        this.setValue(Field.COUNT, count);
    }

    /**
     * Sets start time
     *
     * @param startTime the start time
     */
    public void setStartTime(final long startTime) {
        this.setValue(Field.START_TIME, startTime);
    }

    /**
     * Gets internal count param
     *
     * @return the count
     */
    public Integer getCount() {
        // AnalysesInstrumentsRequest overrides this with the same Integer cast.
        return (Integer) this.getValue(Field.COUNT);
    }

    /**
     * Sets end time
     *
     * @param endTime the end time
     */
    public void setEndTime(final long endTime) {
        this.setValue(Field.END_TIME, endTime);
    }

}
