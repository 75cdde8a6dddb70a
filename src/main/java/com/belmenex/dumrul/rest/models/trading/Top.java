/*
 * Holds a set of summary volume figures: ask, bid and total volume, net ask and net bid volume,
 * and a difference value, each a Double that Gson maps from the key of the same name. The getters
 * and setters only read and write those fields, and toString renders them in its own order.
 */
package com.belmenex.dumrul.rest.models.trading;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Top implements Serializable {

    @SerializedName("askVolume")
    private Double askVolume;

    @SerializedName("bidVolume")
    private Double bidVolume;

    /**
     * difference is taken as-is from the JSON; nothing here computes it from the other volumes, so
     * setters that change askVolume or bidVolume leave it unchanged.
     */
    @SerializedName("difference")
    private Double difference;

    @SerializedName("netAskVolume")
    private Double netAskVolume;

    @SerializedName("netBidVolume")
    private Double netBidVolume;

    /**
     * Any of these keys missing from the response leaves its field null, so check before unboxing.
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

    public void setTotalVolume(Double totalVolume) {
        this.totalVolume = totalVolume;
    }

    @Override
    public String toString() {
        return "Top{" +
                "askVolume=" + askVolume +
                ", totalVolume=" + totalVolume +
                ", netAskVolume=" + netAskVolume +
                ", netBidVolume=" + netBidVolume +
                ", bidVolume=" + bidVolume +
                ", difference=" + difference +
                '}';
    }

}
