/*
 * Holds the quantity as long and the percent as double for Rest's total, with getters, setters and
 * a toString that prints both.
 */
package com.belmenex.dumrul.rest.models.akd;

import java.io.Serializable;

public class RestAgentTotalInfo implements Serializable {

    /**
     * Unset values read as 0 and 0.0, never null.
     */
    private long quantity;
    private double percent;

    public double getPercent() {
        return percent;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        return "RestAgentTotalInfo{" +
                "quantity=" + quantity +
                ", percent=" + percent +
                '}';
    }
}
