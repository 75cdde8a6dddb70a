/*
 * Names the fields an analyses response can carry. Each constant stores its JSON key, and
 * getJsonKey returns that stored string.
 */
package com.veldefen.nfta.client.responses;

/**
 * The fields of an analyses response, each with its JSON key.
 */
public enum Field {
    AID("aid"),
    CHART("chart"),
    COMMENT("comment"),
    COUNTRY("country"),
    ENTRY("entry"),
    HEADLINE("headline"),
    INSTRUMENT("instrument"),
    ISIN("isin"),
    LAST("last"),
    MIC("mic"),
    NAME("name"),
    PARTNER("partner"),
    PIVOT("pivot"),
    PRICES("prices"),
    PROVIDER("provider"),
    RES1("res1"),
    RES2("res2"),
    RES3("res3"),
    RIC("ric"),
    RT("rt"),
    SECURITY("security"),
    SID("sid"),
    SIGNAL_CODE("signal_code"),
    STOP("stop"),
    STRATEGY("strategy"),
    STRATEGY1("strategy1"),
    STRATEGY2("strategy2"),
    SUP1("sup1"),
    SUP2("sup2"),
    SUP3("sup3"),
    SYMBOL("symbol"),
    TARGET("target"),
    TF("tf"),
    TICKER("ticker"),
    TREND("trend"),
    TS("ts");

    /**
     * Each key equals the constant's name in lower case, but lookups use this stored string, so
     * renaming a constant leaves its key unchanged.
     */
    private final String key;

    Field(String key) {
        this.key = key;
    }

    /** The JSON key. */
    public String getJsonKey() {
        return key;
    }
}
