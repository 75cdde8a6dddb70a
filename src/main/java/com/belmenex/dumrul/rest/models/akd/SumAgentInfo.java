package com.belmenex.dumrul.rest.models.akd;

import java.io.Serializable;

/**
 * Sums of one side over all agents. An unset number reads as 0.
 */
public class SumAgentInfo implements Serializable {

    private long quantity;
    private double cost;

    public long getQuantity() {
        return quantity;
    }

    public double getCost() {
        return cost;
    }

    @Override
    public String toString() {
        return "SumAgentInfo{" +
                "quantity=" + quantity +
                ", cost=" + cost +
                '}';
    }
}
