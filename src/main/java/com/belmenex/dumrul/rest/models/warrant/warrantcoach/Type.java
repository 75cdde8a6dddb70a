package com.belmenex.dumrul.rest.models.warrant.warrantcoach;

/**
 * Warrant type; getType() is the value sent as the "type" query, "C" for call and "P" for put as
 * in the compass response.
 */
public enum Type {
    CALL("C"),
    PUT("P");

    private final String type;

    Type(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
