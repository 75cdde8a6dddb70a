package com.veldefen.nfta.client.responses;

/**
 * The keys of the analyses JSON the provider sends: story ids, headlines, instruments, strategies
 * and chart levels. a() is the JSON key.
 */
public enum Field {
    RT("rt"), TF("tf"), AID("aid"), SID("sid"),
    PARTNER("partner"), HEADLINE("headline"), COMMENT("comment"), TREND("trend"), SIGNAL_CODE("signal_code"),
    PRICES("prices"), TS("ts"), INSTRUMENT("instrument"), STRATEGY1("strategy1"), STRATEGY2("strategy2"), CHART("chart"),
    COUNTRY("country"), RIC("ric"), MIC("mic"), TICKER("ticker"), PROVIDER("provider"), SYMBOL("symbol"),
    SECURITY("security"), ISIN("isin"), NAME("name"),
    STRATEGY("strategy"), ENTRY("entry"), TARGET("target"), STOP("stop"),
    RES3("res3"), RES2("res2"), RES1("res1"), LAST("last"), PIVOT("pivot"), SUP1("sup1"), SUP2("sup2"), SUP3("sup3");

    private final String key;

    Field(String key) {
        this.key = key;
    }

    public String a() {
        return key;
    }
}
