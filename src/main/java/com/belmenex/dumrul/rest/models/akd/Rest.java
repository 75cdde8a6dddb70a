/*
 * Groups bid and ask RestAgentInfo values with a RestAgentTotalInfo total; Top holds it as its
 * rest field, and every reference passes through unchanged.
 */
package com.belmenex.dumrul.rest.models.akd;

import java.io.Serializable;

public class Rest implements Serializable {

    private RestAgentInfo bid;
    private RestAgentInfo ask;
    private RestAgentTotalInfo total;

    public RestAgentInfo getAsk() {
        return ask;
    }

    public RestAgentInfo getBid() {
        return bid;
    }

    public RestAgentTotalInfo getTotal() {
        return total;
    }

    public void setAsk(RestAgentInfo ask) {
        this.ask = ask;
    }

    public void setBid(RestAgentInfo bid) {
        this.bid = bid;
    }

    public void setTotal(RestAgentTotalInfo total) {
        this.total = total;
    }

    @Override
    public String toString() {
        // Lists ask before bid, though bid is declared first; each part prints through its own
        // toString, or as null.
        return "Rest{" +
                "ask=" + ask +
                ", bid=" + bid +
                ", total=" + total +
                '}';
    }
}
