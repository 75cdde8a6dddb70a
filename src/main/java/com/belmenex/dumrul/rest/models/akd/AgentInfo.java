/*
 * Mutable, serializable record of one agent's figures: an agent name, counts as long, and price,
 * cost, volume and percent values as double, with a toString that lists every field.
 */
package com.belmenex.dumrul.rest.models.akd;

import java.io.Serializable;

public class AgentInfo implements Serializable {

    /**
     * The only reference field, so the only one that can be null; toString prints it in single
     * quotes, as 'null' when unset.
     */
    private String agent;
    /**
     * Primitive number fields start at 0 or 0.0, so an unset value reads the same as a real zero.
     */
    private double netPercent;
    private double cost;
    private long netQuantity;
    private double volume;
    private double priceMean;
    private long quantity;

    public String getAgent() {
        return agent;
    }

    public double getCost() {
        return cost;
    }

    public double getNetPercent() {
        return netPercent;
    }

    public long getNetQuantity() {
        return netQuantity;
    }

    public double getPriceMean() {
        return priceMean;
    }

    public long getQuantity() {
        return quantity;
    }

    public double getVolume() {
        return volume;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public void setNetPercent(double netPercent) {
        this.netPercent = netPercent;
    }

    public void setNetQuantity(long netQuantity) {
        this.netQuantity = netQuantity;
    }

    public void setPriceMean(double priceMean) {
        this.priceMean = priceMean;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    @Override
    public String toString() {
        return "AgentInfo{" +
                "agent='" + agent + '\'' +
                ", netPercent=" + netPercent +
                ", cost=" + cost +
                ", netQuantity=" + netQuantity +
                ", volume=" + volume +
                ", priceMean=" + priceMean +
                ", quantity=" + quantity +
                '}';
    }
}
