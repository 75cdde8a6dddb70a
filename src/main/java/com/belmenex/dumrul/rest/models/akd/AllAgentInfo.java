/*
 * Figures for one side, ask or bid, of an All entry: quantities as long, and price mean, volume,
 * cost and net percent as double, with plain getters and setters and a toString.
 */
package com.belmenex.dumrul.rest.models.akd;

import java.io.Serializable;

public class AllAgentInfo implements Serializable {

    /**
     * All fields are primitives, so a freshly built object reads as zeros rather than null.
     */
    private long quantity;
    private double priceMean;
    private double volume;
    private long netQuantity;
    private double cost;
    private double netPercent;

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
        // Prints fields in declaration order, which differs from AgentInfo's order even though the
        // two share the same six number fields.
        return "AllAgentInfo{" +
                "quantity=" + quantity +
                ", priceMean=" + priceMean +
                ", volume=" + volume +
                ", netQuantity=" + netQuantity +
                ", cost=" + cost +
                ", netPercent=" + netPercent +
                '}';
    }
}
