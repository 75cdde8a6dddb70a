package com.veldefen.nfta.client.requests;

/**
 * The parameters an analyses request carries; a() is the key of each in the request's JSON.
 */
public enum Field {
    AID("aid"), SID("sid"), PARTNER("partner"), ISIN("isin"), MIC("mic"), RIC("ric"), TICKER("ticker"),
    COUNT("count"), INDEX("index"), START_TIME("start_time"), END_TIME("end_time"), LANG("lang");

    private final String key;

    Field(String key) {
        this.key = key;
    }

    public String a() {
        return key;
    }
}
