package com.belmenex.dumrul.rest.models.akdvolume;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The object nested under key "rest" in each AkdVolumeItem, filled by Gson from the annotated
 * keys. It pairs ask and bid sides: a percent for each, then net and total quantity and volume for
 * each. Quantities are Integer and the other fields Double. It stores values only: nothing here
 * computes a net or total from the other fields, and the setters do not keep them consistent.
 */
public class AkdVolumeRest implements Serializable {

    @SerializedName("askPercent")
    private Double askPercent;
    @SerializedName("bidPercent")
    private Double bidPercent;
    /**
     * The four quantity fields are Integer: a JSON value such as 3.0 reads as 3, but 3.5 or a
     * number past int range makes parsing fail.
     */
    @SerializedName("netAskQuantity")
    private Integer netAskQuantity;
    @SerializedName("netAskVolume")
    private Double netAskVolume;

    @SerializedName("netBidQuantity")
    private Integer netBidQuantity;
    @SerializedName("netBidVolume")
    private Double netBidVolume;

    /**
     * The totals are separate fields that nothing here derives from the net values, so the two can
     * differ freely.
     */
    @SerializedName("totalAskQuantity")
    private Integer totalAskQuantity;
    @SerializedName("totalAskVolume")
    private Double totalAskVolume;

    @SerializedName("totalBidQuantity")
    private Integer totalBidQuantity;
    @SerializedName("totalBidVolume")
    private Double totalBidVolume;

    /**
     * Returned values may be null when their keys were absent, so unboxing needs a null check
     * first.
     */
    public Double getAskPercent() {
        return askPercent;
    }

    public Double getBidPercent() {
        return bidPercent;
    }

    public Integer getNetAskQuantity() {
        return netAskQuantity;
    }

    public Double getNetAskVolume() {
        return netAskVolume;
    }

    public Integer getNetBidQuantity() {
        return netBidQuantity;
    }

    public Double getNetBidVolume() {
        return netBidVolume;
    }

    public Integer getTotalAskQuantity() {
        return totalAskQuantity;
    }

    public Double getTotalAskVolume() {
        return totalAskVolume;
    }

    public Integer getTotalBidQuantity() {
        return totalBidQuantity;
    }

    public Double getTotalBidVolume() {
        return totalBidVolume;
    }

    public void setAskPercent(Double askPercent) {
        this.askPercent = askPercent;
    }

    public void setBidPercent(Double bidPercent) {
        this.bidPercent = bidPercent;
    }

    public void setNetAskQuantity(Integer netAskQuantity) {
        this.netAskQuantity = netAskQuantity;
    }

    public void setNetAskVolume(Double netAskVolume) {
        this.netAskVolume = netAskVolume;
    }

    public void setNetBidQuantity(Integer netBidQuantity) {
        this.netBidQuantity = netBidQuantity;
    }

    public void setNetBidVolume(Double netBidVolume) {
        this.netBidVolume = netBidVolume;
    }

    public void setTotalAskQuantity(Integer totalAskQuantity) {
        this.totalAskQuantity = totalAskQuantity;
    }

    public void setTotalAskVolume(Double totalAskVolume) {
        this.totalAskVolume = totalAskVolume;
    }

    public void setTotalBidQuantity(Integer totalBidQuantity) {
        this.totalBidQuantity = totalBidQuantity;
    }

    public void setTotalBidVolume(Double totalBidVolume) {
        this.totalBidVolume = totalBidVolume;
    }
}
