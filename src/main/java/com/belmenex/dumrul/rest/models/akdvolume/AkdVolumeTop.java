package com.belmenex.dumrul.rest.models.akdvolume;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The block under key "top" in AkdVolumeSums, holding eight Double figures. They cover ask and bid
 * volumes, their net and total forms, a single difference and an overall total volume. Gson copies
 * each from the key in its annotation. The class only stores and returns them, so any relation
 * among them comes from the JSON, not from this code.
 */
public class AkdVolumeTop implements Serializable {

    @SerializedName("askVolume")
    private Double askVolume;
    @SerializedName("bidVolume")
    private Double bidVolume;
    /**
     * Stored as received. The class does not compute it from the ask and bid fields, so changing
     * one of them through a setter leaves it unchanged.
     */
    @SerializedName("difference")
    private Double difference;
    @SerializedName("netAskVolume")
    private Double netAskVolume;
    @SerializedName("netBidVolume")
    private Double netBidVolume;
    @SerializedName("totalAskVolume")
    private Double totalAskVolume;
    @SerializedName("totalBidVolume")
    private Double totalBidVolume;
    /**
     * The field is boxed, so a missing or null key gives null here and unboxing it throws
     * NullPointerException.
     */
    @SerializedName("totalVolume")
    private Double totalVolume;

    public Double getAskVolume() {
        return askVolume;
    }

    public Double getBidVolume() {
        return bidVolume;
    }

    public Double getDifference() {
        return difference;
    }

    public Double getNetAskVolume() {
        return netAskVolume;
    }

    public Double getNetBidVolume() {
        return netBidVolume;
    }

    public Double getTotalAskVolume() {
        return totalAskVolume;
    }

    public Double getTotalBidVolume() {
        return totalBidVolume;
    }

    public Double getTotalVolume() {
        return totalVolume;
    }

    public void setAskVolume(Double askVolume) {
        this.askVolume = askVolume;
    }

    public void setBidVolume(Double bidVolume) {
        this.bidVolume = bidVolume;
    }

    public void setDifference(Double difference) {
        this.difference = difference;
    }

    public void setNetAskVolume(Double netAskVolume) {
        this.netAskVolume = netAskVolume;
    }

    public void setNetBidVolume(Double netBidVolume) {
        this.netBidVolume = netBidVolume;
    }

    public void setTotalAskVolume(Double totalAskVolume) {
        this.totalAskVolume = totalAskVolume;
    }

    public void setTotalBidVolume(Double totalBidVolume) {
        this.totalBidVolume = totalBidVolume;
    }

    public void setTotalVolume(Double totalVolume) {
        this.totalVolume = totalVolume;
    }
}
