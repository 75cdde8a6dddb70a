/*
 * Akd's sums: bid and ask objects plus an overall quantity as long, with getters, setters and a
 * toString.
 */
package com.belmenex.dumrul.rest.models.akd;

import java.io.Serializable;

public class Sum implements Serializable {

    /**
     * bid and ask stay null until set, while quantity defaults to 0.
     */
    private SumAgentInfo bid;
    private SumAgentInfo ask;
    private long quantity;

    public SumAgentInfo getAsk() {
        return ask;
    }

    public SumAgentInfo getBid() {
        return bid;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setAsk(SumAgentInfo ask) {
        this.ask = ask;
    }

    public void setBid(SumAgentInfo bid) {
        this.bid = bid;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        // Prints ask before bid, the reverse of declaration order.
        return "Sum{" +
                "ask=" + ask +
                ", bid=" + bid +
                ", quantity=" + quantity +
                '}';
    }
}
