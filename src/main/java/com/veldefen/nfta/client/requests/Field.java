package com.veldefen.nfta.client.requests;

/**
 * The fields of an analyses request, each with its JSON key.
 */
public enum Field {
    AID("aid"),
    COUNT("count"),
    END_TIME("end_time"),
    INDEX("index"),
    ISIN("isin"),
    LANG("lang"),
    MIC("mic"),
    PARTNER("partner"),
    RIC("ric"),
    SID("sid"),
    START_TIME("start_time"),
    TICKER("ticker"),
    TF("tf");

    private final String key;

    Field(String key) {
        this.key = key;
    }

    /** The JSON key. */
    public String getJsonKey() {
        return key;
    }
}
