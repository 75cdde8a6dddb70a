/*
 * Pairs each raising, falling or volume statistics feed with a service name and the request type
 * it belongs to. The same three service names repeat under SHARE and under WARRANT, so a service
 * name alone does not identify a constant.
 */
package com.belmenex.dumrul.mqtt.response;

public enum RaisingFallingVolume {
    SHARE_RAISING("high", RequestType.SHARE),
    SHARE_FALLING("low", RequestType.SHARE),
    SHARE_VOLUME("volume", RequestType.SHARE),
    WARRANT_RAISING("high",RequestType.WARRANT),
    WARRANT_FALLING("low",RequestType.WARRANT),
    WARRANT_VOLUME("volume",RequestType.WARRANT);

    private String serviceName;
    private RequestType requestType;

    RaisingFallingVolume(String serviceName, RequestType requestType) {
        this.serviceName = serviceName;
        this.requestType = requestType;
    }

    public RequestType getRequestType() {
        return requestType;
    }

    public String getServiceName() {
        return serviceName;
    }
}
