/*
 * Subscription kinds, each carrying a category string. MXSYMBOLUPDATE and GRAPH share "market", so
 * a category does not always map back to a single constant.
 */
package com.belmenex.dumrul.mqtt.response;

public enum RequestType {
    MXSYMBOLUPDATE("market"),
    SHARE("stats"),
    WARRANT("statsWarrant"),
    MXNEWS("news"),
    MXNEWSCOMMENT("newsComment"),
    MXNEWSKAP("newsKap"),
    MXDEPTH("depth"),
    MXTRADE("trade"),
    COMPUTEDVALUES("analytics"),
    ARF_V2("arf_v2"),
    BOOKLET("booklet"),
    TIMESTAMP("timestamp"),
    GRAPH("market"),
    DEPTHSTATS("depthstats"),
    MXTRADEX("tradeex"),
    PRIME_EVENTS("primeEvents");

    private String category;

    RequestType(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }
}
