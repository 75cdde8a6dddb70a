/*
 * Pairs a request with the instrument id it concerns and an optional listener, plus mutable
 * bookkeeping: an application request id, a done flag and a message. Equality and hash code come
 * from the wrapped request alone, so wrappers around equal requests count as one in hash-based
 * collections even if their instrument ids or listeners differ.
 */
package app.pelrefen.request;

import app.cache.FeedListener;

import com.veldefen.nfta.client.requests.NftaRequest;

public class RequestWrapper {
    public final NftaRequest nftaRequest;
    public final String instrumentId;
    /**
     * Stays null until setAppReqId is called; hasAppReqId tells an unset id apart.
     */
    public Integer appReqId;
    public FeedListener listener;
    public Boolean done;
    public String message;

    public RequestWrapper(NftaRequest request, String instrumentId, FeedListener listener) {
        // The request must be non-null because equals and hashCode call it directly.
        if (request == null || instrumentId == null) {
            throw new NullPointerException("Reqeust and instrument id cannot be null");
        }

        this.nftaRequest = request;
        this.instrumentId = instrumentId;
        this.listener = listener;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class, so a subclass instance never equals a plain wrapper.
        if (o == null || RequestWrapper.class != o.getClass()) return false;
        RequestWrapper that = (RequestWrapper) o;
        return nftaRequest.equals(that.nftaRequest);
    }

    @Override
    public int hashCode() {
        return nftaRequest.hashCode();
    }

    @Override
    public String toString() {
        return "RequestWrapper{" +
                "nftaRequest=" + nftaRequest +
                ", instrumentId='" + instrumentId + '\'' +
                ", appReqId=" + appReqId +
                ", listener=" + listener +
                '}';
    }

    public NftaRequest getNftaRequest() {
        return nftaRequest;
    }

    public String getInstrumentId() {
        return instrumentId;
    }

    public final boolean hasAppReqId() {
        return appReqId != null;
    }

    public int getAppReqId() {
        // Returns -1 when unset, so a stored id of -1 looks the same as no id; use hasAppReqId to
        // tell them apart.
        return appReqId == null ? -1 : appReqId;
    }

    public void setAppReqId(int appReqId) {
        this.appReqId = appReqId;
    }

    public FeedListener getListener() {
        return listener;
    }

    public void setListener(FeedListener listener) {
        this.listener = listener;
    }

    public void setDone(Boolean done) {
        this.done = done;
    }

    /**
     * Null until setDone is called, so unboxing the result can throw.
     */
    public Boolean getDone() {
        return this.done;
    }
}
