/*
 * Gson model for one entry in All's asks list, keyed by a code. It holds quantity, volume, net
 * quantity and volume, percent and mean price as strings, and cost as an untyped Object. Its
 * fields match Bid one for one, so a change to the JSON shape usually needs the same edit in both
 * classes.
 */
package com.belmenex.dumrul.rest.models.brokerViopTradingVolume;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ask {
    @SerializedName("code")
    @Expose
    private String code;
    /**
     * Typed Object, so its runtime class follows the JSON value: a Double for a number, a String
     * for text, or null.
     */
    @SerializedName("cost")
    @Expose
    private Object cost;
    @SerializedName("netQuantity")
    @Expose
    private String netQuantity;
    @SerializedName("netVolume")
    @Expose
    private String netVolume;
    @SerializedName("percent")
    @Expose
    private String percent;
    /**
     * Kept as text, so no rounding happens here; callers parse it when they need a number.
     */
    @SerializedName("priceMean")
    @Expose
    private String priceMean;
    @SerializedName("quantity")
    @Expose
    private String quantity;
    @SerializedName("volume")
    @Expose
    private String volume;

    public String getCode() {
        return code;
    }

    public Object getCost() {
        return cost;
    }

    public String getNetQuantity() {
        return netQuantity;
    }

    public String getNetVolume() {
        return netVolume;
    }

    public String getPercent() {
        return percent;
    }

    public String getPriceMean() {
        return priceMean;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getVolume() {
        return volume;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCost(Object cost) {
        this.cost = cost;
    }

    public void setNetQuantity(String netQuantity) {
        this.netQuantity = netQuantity;
    }

    public void setNetVolume(String netVolume) {
        this.netVolume = netVolume;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setPriceMean(String priceMean) {
        this.priceMean = priceMean;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
