/*
 * Holds a net quantity as long and a net percent as double for one side of Rest, with getters,
 * setters and a toString.
 */
package com.belmenex.dumrul.rest.models.akd;

import java.io.Serializable;

public class RestAgentInfo implements Serializable {

    /**
     * Both fields are primitives and default to zero when unset.
     */
    private long netQuantity;
    private double netPercent;

    public double getNetPercent() {
        return netPercent;
    }

    public long getNetQuantity() {
        return netQuantity;
    }

    public void setNetPercent(double netPercent) {
        this.netPercent = netPercent;
    }

    public void setNetQuantity(long netQuantity) {
        this.netQuantity = netQuantity;
    }

    @Override
    public String toString() {
        return "RestAgentInfo{" +
                "netQuantity=" + netQuantity +
                ", netPercent=" + netPercent +
                '}';
    }
}
