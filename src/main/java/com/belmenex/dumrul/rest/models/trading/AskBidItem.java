/*
 * Carries one row of ask or bid detail identified by a code: quantity, volume, mean price, net
 * quantity and volume, cost and percent. Gson fills it from an element of the askBidItems or bids
 * arrays inside All, and its toString is what appears inside the enclosing list's output.
 */
package com.belmenex.dumrul.rest.models.trading;

import com.google.gson.annotations.SerializedName;

public class AskBidItem {

    @SerializedName("code")
    private String code;

    /**
     * A missing numeric key leaves its Double null, which differs from a reported 0.0; when
     * summing rows, check each value for null before unboxing, or the sum throws
     * NullPointerException.
     */
    @SerializedName("cost")
    private Double cost;

    @SerializedName("netQuantity")
    private Double netQuantity;

    @SerializedName("netVolume")
    private Double netVolume;

    @SerializedName("percent")
    private Double percent;

    @SerializedName("priceMean")
    private Double priceMean;

    @SerializedName("quantity")
    private Double quantity;

    @SerializedName("volume")
    private Double volume;

    /**
     * code is the only text field and the only value that tells rows apart within a list.
     */
    public String getCode() {
        return code;
    }

    public Double getCost() {
        return cost;
    }

    public Double getNetQuantity() {
        return netQuantity;
    }

    public Double getNetVolume() {
        return netVolume;
    }

    public Double getPercent() {
        return percent;
    }

    public Double getPriceMean() {
        return priceMean;
    }

    public Double getQuantity() {
        return quantity;
    }

    public Double getVolume() {
        return volume;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCost(Double cost) {
        this.cost = cost;
    }

    public void setNetQuantity(Double netQuantity) {
        this.netQuantity = netQuantity;
    }

    public void setNetVolume(Double netVolume) {
        this.netVolume = netVolume;
    }

    public void setPercent(Double percent) {
        this.percent = percent;
    }

    public void setPriceMean(Double priceMean) {
        this.priceMean = priceMean;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    @Override
    public String toString() {
        // quantity, volume and priceMean print before code, so the identifying code appears fourth
        // in the output.
        return "AskBidItem{" +
                "quantity=" + quantity +
                ", volume=" + volume +
                ", priceMean=" + priceMean +
                ", code='" + code + '\'' +
                ", netQuantity=" + netQuantity +
                ", netVolume=" + netVolume +
                ", cost=" + cost +
                ", percent=" + percent +
                '}';
    }

}
