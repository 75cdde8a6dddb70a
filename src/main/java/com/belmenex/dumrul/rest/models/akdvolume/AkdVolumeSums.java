package com.belmenex.dumrul.rest.models.akdvolume;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The block under key "sums" in AkdVolume. It groups three lists of AkdVolumeSumItem (bids, asks,
 * totals) with one AkdVolumeSumsRestItem under "rest" and one AkdVolumeTop under "top". Gson fills
 * each from its key, and any absent key leaves that member null.
 */
public class AkdVolumeSums implements Serializable{

    @SerializedName("bids")
    private List<AkdVolumeSumItem> bids = null;
    @SerializedName("asks")
    private List<AkdVolumeSumItem> asks = null;

    /**
     * This is a different type from the AkdVolumeRest used under the same key in AkdVolumeItem, so
     * each class's fields map only their own JSON shape.
     */
    @SerializedName("rest")
    private AkdVolumeSumsRestItem rest;

    @SerializedName("totals")
    private List<AkdVolumeSumItem> totals = null;

    @SerializedName("top")
    private AkdVolumeTop top;

    /**
     * The returned lists are the stored objects themselves, so changing one from outside changes
     * this object.
     */
    public List<AkdVolumeSumItem> getAsks() {
        return asks;
    }

    public List<AkdVolumeSumItem> getBids() {
        return bids;
    }

    public AkdVolumeSumsRestItem getRest() {
        return rest;
    }

    public AkdVolumeTop getTop() {
        return top;
    }

    public List<AkdVolumeSumItem> getTotals() {
        return totals;
    }

    public void setAsks(List<AkdVolumeSumItem> asks) {
        this.asks = asks;
    }

    public void setBids(List<AkdVolumeSumItem> bids) {
        this.bids = bids;
    }

    public void setRest(AkdVolumeSumsRestItem rest) {
        this.rest = rest;
    }

    public void setTop(AkdVolumeTop top) {
        this.top = top;
    }

    public void setTotals(List<AkdVolumeSumItem> totals) {
        this.totals = totals;
    }
}
