/*
 * One agent's entry in Akd's all list, pairing ask and bid figures with a quantity, a percent and
 * an optional swapRT; it is serializable and cloneable.
 */
package com.belmenex.dumrul.rest.models.akd;

import java.io.Serializable;

public class All implements Serializable, Cloneable {

    private String agent;
    private AllAgentInfo ask;
    private AllAgentInfo bid;
    private long quantity;
    private double percent;
    /**
     * Unlike the other numbers this is a boxed Double, so it can be null when no value was set,
     * and getSwapRT returns that null as is; unboxing it into a double would throw
     * NullPointerException.
     */
    private Double swapRT;

    public String getAgent() {
        return agent;
    }

    public AllAgentInfo getAsk() {
        return ask;
    }

    public AllAgentInfo getBid() {
        return bid;
    }

    public double getPercent() {
        return percent;
    }

    public long getQuantity() {
        return quantity;
    }

    public Double getSwapRT() {
        return swapRT;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setAsk(AllAgentInfo ask) {
        this.ask = ask;
    }

    public void setBid(AllAgentInfo bid) {
        this.bid = bid;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public void setSwapRT(Double swapRT) {
        this.swapRT = swapRT;
    }

    @Override
    public String toString() {
        return "All{" +
                "agent='" + agent + '\'' +
                ", ask=" + ask +
                ", bid=" + bid +
                ", quantity=" + quantity +
                ", percent=" + percent +
                ", swapRT=" + swapRT +
                '}';
    }

    @Override
    public All clone() {
        // The copy is shallow: ask and bid stay shared AllAgentInfo objects, while the primitive
        // fields and the Double reference are copied.
        All clone;
        try {
            clone = (All) super.clone();
        } catch (CloneNotSupportedException e) {
            clone = null;
        }
        return clone;
    }
}
