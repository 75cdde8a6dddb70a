/*
 * Gson model for the rest object inside an All entry. It holds ask and bid volumes, percentages,
 * and net quantities and volumes, all as strings. It repeats those eight fields of All but has no
 * cost, per-code lists or totals.
 */
package com.belmenex.dumrul.rest.models.brokerViopTradingVolume;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Rest {

    /**
     * Percent values stay as text, so whatever sign or decimal format the server uses passes
     * through unchanged, and the caller must parse it.
     */
    @SerializedName("askPercent")
    @Expose
    private String askPercent;
    @SerializedName("askVolume")
    @Expose
    private String askVolume;
    @SerializedName("bidPercent")
    @Expose
    private String bidPercent;
    @SerializedName("bidVolume")
    @Expose
    private String bidVolume;
    /**
     * Each field stays null when its key is missing from the JSON, since none has a default value.
     */
    @SerializedName("netAskQuantity")
    @Expose
    private String netAskQuantity;
    @SerializedName("netAskVolume")
    @Expose
    private String netAskVolume;
    @SerializedName("netBidQuantity")
    @Expose
    private String netBidQuantity;
    @SerializedName("netBidVolume")
    @Expose
    private String netBidVolume;

    public String getAskPercent() {
        return askPercent;
    }

    public String getAskVolume() {
        return askVolume;
    }

    public String getBidPercent() {
        return bidPercent;
    }

    public String getBidVolume() {
        return bidVolume;
    }

    public String getNetAskQuantity() {
        return netAskQuantity;
    }

    public String getNetAskVolume() {
        return netAskVolume;
    }

    public String getNetBidQuantity() {
        return netBidQuantity;
    }

    public String getNetBidVolume() {
        return netBidVolume;
    }

    public void setAskPercent(String askPercent) {
        this.askPercent = askPercent;
    }

    public void setAskVolume(String askVolume) {
        this.askVolume = askVolume;
    }

    public void setBidPercent(String bidPercent) {
        this.bidPercent = bidPercent;
    }

    public void setBidVolume(String bidVolume) {
        this.bidVolume = bidVolume;
    }

    public void setNetAskQuantity(String netAskQuantity) {
        this.netAskQuantity = netAskQuantity;
    }

    public void setNetAskVolume(String netAskVolume) {
        this.netAskVolume = netAskVolume;
    }

    public void setNetBidQuantity(String netBidQuantity) {
        this.netBidQuantity = netBidQuantity;
    }

    public void setNetBidVolume(String netBidVolume) {
        this.netBidVolume = netBidVolume;
    }
}
