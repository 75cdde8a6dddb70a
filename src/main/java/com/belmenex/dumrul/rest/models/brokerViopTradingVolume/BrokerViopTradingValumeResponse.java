/*
 * Top-level Gson model. The all key gives a list of All entries, one per agent, and the sums key
 * gives aggregate totals through Sums and Top.
 */
package com.belmenex.dumrul.rest.models.brokerViopTradingVolume;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BrokerViopTradingValumeResponse {

    /**
     * Stays null when the response has no all key.
     */
    @SerializedName("all")
    @Expose
    private List<All> all = null;
    @SerializedName("sums")
    @Expose
    private Sums sums;

    public List<All> getAll() {
        return all;
    }

    public Sums getSums() {
        return sums;
    }

    public void setAll(List<All> all) {
        this.all = all;
    }

    public void setSums(Sums sums) {
        this.sums = sums;
    }
}
