package com.belmenex.dumrul.rest.models.akdvolume;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The object under "rest" inside AkdVolumeSums, with a percent and a volume for the ask side, the
 * bid side and the total. All six fields are Double, copied from the matching JSON keys and null
 * when those are absent.
 */
public class AkdVolumeSumsRestItem implements Serializable {

    /**
     * No field is derived from another: totalVolume is stored as sent, not computed as askVolume
     * plus bidVolume, so the values agree only if the JSON does.
     */
    @SerializedName("askPercent")
    private Double askPercent;
    @SerializedName("askVolume")
    private Double askVolume;

    @SerializedName("bidPercent")
    private Double bidPercent;
    @SerializedName("bidVolume")
    private Double bidVolume;

    @SerializedName("totalPercent")
    private Double totalPercent;
    @SerializedName("totalVolume")
    private Double totalVolume;

    /**
     * Getters return possibly-null boxed values, so callers unboxing them must check for null
     * first.
     */
    public Double getAskPercent() {
        return askPercent;
    }

    public Double getAskVolume() {
        return askVolume;
    }

    public Double getBidPercent() {
        return bidPercent;
    }

    public Double getBidVolume() {
        return bidVolume;
    }

    public Double getTotalPercent() {
        return totalPercent;
    }

    public Double getTotalVolume() {
        return totalVolume;
    }

    public void setAskPercent(Double askPercent) {
        this.askPercent = askPercent;
    }

    public void setAskVolume(Double askVolume) {
        this.askVolume = askVolume;
    }

    public void setBidPercent(Double bidPercent) {
        this.bidPercent = bidPercent;
    }

    public void setBidVolume(Double bidVolume) {
        this.bidVolume = bidVolume;
    }

    public void setTotalPercent(Double totalPercent) {
        this.totalPercent = totalPercent;
    }

    public void setTotalVolume(Double totalVolume) {
        this.totalVolume = totalVolume;
    }
}
