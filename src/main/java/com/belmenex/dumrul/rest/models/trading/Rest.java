/*
 * Holds the six figures read from the rest key of an All entry: bid and ask percents plus net bid
 * and ask quantities and volumes. Gson creates it only when that key is present; otherwise
 * All.getRest() returns null, so callers must check it before reading any of these values.
 */
package com.belmenex.dumrul.rest.models.trading;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Rest implements Serializable {

    /**
     * Boxed Double like every field here: a missing key yields null, and unboxing that null throws
     * NullPointerException.
     */
    @SerializedName("askPercent")
    private Double askPercent;

    @SerializedName("bidPercent")
    private Double bidPercent;

    @SerializedName("netAskQuantity")
    private Double netAskQuantity;

    @SerializedName("netAskVolume")
    private Double netAskVolume;

    @SerializedName("netBidQuantity")
    private Double netBidQuantity;

    @SerializedName("netBidVolume")
    private Double netBidVolume;

    public Double getAskPercent() {
        return askPercent;
    }

    public Double getBidPercent() {
        return bidPercent;
    }

    public Double getNetAskQuantity() {
        return netAskQuantity;
    }

    public Double getNetAskVolume() {
        return netAskVolume;
    }

    public Double getNetBidQuantity() {
        return netBidQuantity;
    }

    public Double getNetBidVolume() {
        return netBidVolume;
    }

    public void setAskPercent(Double askPercent) {
        this.askPercent = askPercent;
    }

    public void setBidPercent(Double bidPercent) {
        this.bidPercent = bidPercent;
    }

    public void setNetAskQuantity(Double netAskQuantity) {
        this.netAskQuantity = netAskQuantity;
    }

    public void setNetAskVolume(Double netAskVolume) {
        this.netAskVolume = netAskVolume;
    }

    public void setNetBidQuantity(Double netBidQuantity) {
        this.netBidQuantity = netBidQuantity;
    }

    public void setNetBidVolume(Double netBidVolume) {
        this.netBidVolume = netBidVolume;
    }

    @Override
    public String toString() {
        // Fields print in an order unlike their declaration, starting with netBidQuantity and
        // ending with askPercent.
        return "Rest{" +
                "netBidQuantity=" + netBidQuantity +
                ", netAskVolume=" + netAskVolume +
                ", netBidVolume=" + netBidVolume +
                ", netAskQuantity=" + netAskQuantity +
                ", bidPercent=" + bidPercent +
                ", askPercent=" + askPercent +
                '}';
    }

}
