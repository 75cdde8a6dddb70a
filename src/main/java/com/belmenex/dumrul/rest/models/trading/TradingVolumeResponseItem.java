/*
 * Top-level trading volume entry, mapped by Gson from the all key as a list of per-agent All
 * records and from the sums key as a Sums object. toString prints sums before the list.
 */
package com.belmenex.dumrul.rest.models.trading;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TradingVolumeResponseItem implements Serializable {

    /**
     * A missing all key leaves this null, not an empty list.
     */
    @SerializedName("all")
    private ArrayList<All> all;

    @SerializedName("sums")
    private Sums sums;

    public ArrayList<All> getAll() {
        return all;
    }

    public Sums getSums() {
        return sums;
    }

    public void setAll(ArrayList<All> all) {
        this.all = all;
    }

    public void setSums(Sums sums) {
        this.sums = sums;
    }

    @Override
    public String toString() {
        return "TradingVolumeResponseItem{" +
                "sums=" + sums +
                ", all=" + all +
                '}';
    }

}
