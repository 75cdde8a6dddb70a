/*
 * Groups strike prices under one month string for either the call side or the put side of a
 * warrant compass response. A WarrantCompassResponseItem holds lists of these, and each one lists
 * StrikePrice entries.
 */
package com.belmenex.dumrul.rest.models.warrant.compass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CallPutResponseItem implements Serializable {

    @SerializedName("month")
    private String month;
    @SerializedName("strikePrices")
    private List<StrikePrice> strikePrices = null;

    public String getMonth() {
        return month;
    }

    public List<StrikePrice> getStrikePrices() {
        return strikePrices;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setStrikePrices(List<StrikePrice> strikePrices) {
        this.strikePrices = strikePrices;
    }

    @Override
    public String toString() {
        // StrikePrice does not override toString, so each entry prints as its class name and hash
        // code.
        return "CallPutResponseItem{" +
                "month='" + month + '\'' +
                ", strikePrices=" + strikePrices +
                '}';
    }

}
