/*
 * Binds a millisecond count and a String-to-Double map through Gson, with plain accessors.
 */
package com.evrozo.osmanli.be.models;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class ViopInitialMargin {

    @SerializedName("milliseconds")
    private long milliseconds;
    /**
     * The getter returns this same map, so a caller's edits change it here, and a missing key
     * leaves it null.
     */
    @SerializedName("viopInitialMarginList")
    private HashMap<String, Double> viopInitialMarginList;

    public long getMilliseconds() {
        return milliseconds;
    }

    public HashMap<String, Double> getViopInitialMarginList() {
        return viopInitialMarginList;
    }

    public void setMilliseconds(long milliseconds) {
        this.milliseconds = milliseconds;
    }

    public void setViopInitialMarginList(HashMap<String, Double> viopInitialMarginList) {
        this.viopInitialMarginList = viopInitialMarginList;
    }
}
