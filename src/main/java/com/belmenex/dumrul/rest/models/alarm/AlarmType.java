/*
 * Comparison kinds for an alarm, each mapped to a short service key, such as GREATER to ge.
 */
package com.belmenex.dumrul.rest.models.alarm;

public enum AlarmType {
    GREATER("ge"),
    LESS("le"),
    CONTAINS("contains");

    private String serviceKey;

    AlarmType(String serviceKey) {
        this.serviceKey = serviceKey;
    }

    public String getServiceKey() {
        return serviceKey;
    }
}
