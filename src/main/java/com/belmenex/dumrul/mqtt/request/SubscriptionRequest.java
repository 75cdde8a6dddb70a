/*
 * One stream subscription: a request type, optional parameters and the listener that receives its
 * messages. It also tracks the URLs the subscription is attached to. addUrl and removeUrl keep
 * that URL list free of duplicates, so each URL appears at most once.
 */
package com.belmenex.dumrul.mqtt.request;

import com.belmenex.dumrul.mqtt.listener.MtxStreamListener;
import com.belmenex.dumrul.mqtt.response.RaisingFallingVolume;
import com.belmenex.dumrul.mqtt.response.RequestType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SubscriptionRequest {
    private RequestType requestType;
    private String[] params;
    private MtxStreamListener listener;
    /**
     * Starts empty and is owned by this request. The getter exposes the live list.
     */
    private List<String> connectedUrls = new ArrayList<>();

    public SubscriptionRequest(RequestType requestType, MtxStreamListener listener) {
        // Params stay null in this case, so readers must allow a null array.
        this(requestType, null, listener);
    }

    /**
     * Takes the request type from the enum constant and sends its service name as the only
     * parameter. For example, WARRANT_FALLING gives type WARRANT and params ["low"].
     */
    public SubscriptionRequest(RaisingFallingVolume raisingFallingVolume, MtxStreamListener listener) {
        this(raisingFallingVolume.getRequestType(), new String[]{raisingFallingVolume.getServiceName()}, listener);
    }

    public SubscriptionRequest(RequestType requestType, String[] params, MtxStreamListener listener) {
        this.requestType = requestType;
        this.params = params;
        this.listener = listener;
    }

    /**
     * Uses equals through indexOf, so adding an equal URL a second time does nothing.
     */
    public void addUrl(String url) {
        if (connectedUrls.indexOf(url) == -1) {
            connectedUrls.add(url);
        }
    }

    /**
     * Returns the internal list itself, not a copy, so changes made through it affect this
     * request.
     */
    public List<String> getConnectedUrls() {
        return connectedUrls;
    }

    public MtxStreamListener getListener() {
        return listener;
    }

    public String[] getParams() {
        return params;
    }

    public RequestType getRequestType() {
        return requestType;
    }

    /**
     * Removes by index, so only the first match goes, and a URL that is absent is ignored.
     */
    public void removeUrl(String url) {
        int index = connectedUrls.indexOf(url);
        if (index > -1) {
            connectedUrls.remove(index);
        }
    }

    public void setParams(String[] params) {
        this.params = params;
    }

    @Override
    public String toString() {
        // Logs the category string instead of the enum name.
        return "SubscriptionRequest{" + "requestType=" + requestType.getCategory() + ", params=" + Arrays.toString(params) + ", listener=" + listener + '}';
    }
}
