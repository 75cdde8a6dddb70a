/*
 * Gson model for aggregate totals: total, total ask and total bid volume plus a difference, all as
 * strings.
 */
package com.belmenex.dumrul.rest.models.brokerViopTradingVolume;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Top {

    /**
     * No method here derives it from the other totals; it is read exactly as sent and must be
     * parsed before any arithmetic.
     */
    @SerializedName("difference")
    @Expose
    private String difference;
    @SerializedName("totalAskVolume")
    @Expose
    private String totalAskVolume;
    @SerializedName("totalBidVolume")
    @Expose
    private String totalBidVolume;
    @SerializedName("totalVolume")
    @Expose
    private String totalVolume;

    public String getDifference() {
        return difference;
    }

    public String getTotalAskVolume() {
        return totalAskVolume;
    }

    public String getTotalBidVolume() {
        return totalBidVolume;
    }

    public String getTotalVolume() {
        return totalVolume;
    }

    public void setDifference(String difference) {
        this.difference = difference;
    }

    public void setTotalAskVolume(String totalAskVolume) {
        this.totalAskVolume = totalAskVolume;
    }

    public void setTotalBidVolume(String totalBidVolume) {
        this.totalBidVolume = totalBidVolume;
    }

    public void setTotalVolume(String totalVolume) {
        this.totalVolume = totalVolume;
    }
}
