/*
 * Akd's tops: bid and ask lists of AgentInfo, a total list of AgentTotalInfo and a Rest object,
 * each passed through its getter and setter unchanged.
 */
package com.belmenex.dumrul.rest.models.akd;

import java.io.Serializable;
import java.util.List;

public class Top implements Serializable {

    /**
     * The setters keep the caller's list itself, not a copy, so later changes to that list show up
     * here.
     */
    private List<AgentInfo> bid;
    private List<AgentInfo> ask;
    private List<AgentTotalInfo> total;
    private Rest rest;

    public List<AgentInfo> getAsk() {
        return ask;
    }

    public List<AgentInfo> getBid() {
        return bid;
    }

    public Rest getRest() {
        return rest;
    }

    public List<AgentTotalInfo> getTotal() {
        return total;
    }

    public void setAsk(List<AgentInfo> ask) {
        this.ask = ask;
    }

    public void setBid(List<AgentInfo> bid) {
        this.bid = bid;
    }

    public void setRest(Rest rest) {
        this.rest = rest;
    }

    public void setTotal(List<AgentTotalInfo> total) {
        this.total = total;
    }

    @Override
    public String toString() {
        // The lists print element by element through List.toString and each element's own
        // toString.
        return "Top{" +
                "ask=" + ask +
                ", bid=" + bid +
                ", total=" + total +
                ", rest=" + rest +
                '}';
    }
}
