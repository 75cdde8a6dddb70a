/*
 * Mutable, serializable summary for one agent, holding a name, a quantity and a net quantity as
 * long, and cost and percent as double; unlike AgentInfo, it carries no netPercent, priceMean or
 * volume.
 */
package com.belmenex.dumrul.rest.models.akd;

import java.io.Serializable;

public class AgentTotalInfo implements Serializable {

    private String agent;
    /**
     * Counts are long, so they hold values past the int range without wrapping.
     */
    private long quantity;
    private double cost;
    private double percent;
    private long netQuantity;

    public String getAgent() {
        return agent;
    }

    public double getCost() {
        return cost;
    }

    public long getNetQuantity() {
        return netQuantity;
    }

    public double getPercent() {
        return percent;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public void setNetQuantity(long netQuantity) {
        this.netQuantity = netQuantity;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order, with agent quoted.
        return "AgentTotalInfo{" +
                "agent='" + agent + '\'' +
                ", quantity=" + quantity +
                ", cost=" + cost +
                ", percent=" + percent +
                ", netQuantity=" + netQuantity +
                '}';
    }
}
