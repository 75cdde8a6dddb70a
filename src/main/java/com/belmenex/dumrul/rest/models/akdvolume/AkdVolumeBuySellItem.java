package com.belmenex.dumrul.rest.models.akdvolume;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One element of an AkdVolumeItem's asks or bids list, read by Gson field by field from the keys
 * named in each annotation. It mixes text, whole-number counts and decimal amounts. It has no
 * logic: each getter returns its field as stored and each setter overwrites it without checks, so
 * a key missing from the JSON or sent as null stays null here.
 */
public class AkdVolumeBuySellItem implements Serializable {

    @SerializedName("code")
    private String code;
    /**
     * A Double field also accepts an integer in the JSON, so "cost": 5 is read as 5.0.
     */
    @SerializedName("cost")
    private Double cost;
    /**
     * Integer fields need whole JSON numbers in int range. For example, "netQuantity": 12.0 reads
     * as 12, but 12.5 makes Gson's read of the whole document fail.
     */
    @SerializedName("netQuantity")
    private Integer netQuantity;
    @SerializedName("netVolume")
    private Double netVolume;
    @SerializedName("percent")
    private Double percent;
    @SerializedName("priceMean")
    private Double priceMean;
    @SerializedName("quantity")
    private Integer quantity;
    @SerializedName("totalQuantity")
    private Integer totalQuantity;
    @SerializedName("totalVolume")
    private Double totalVolume;
    @SerializedName("volume")
    private Double volume;

    /**
     * Getters return boxed values that may be null, so unboxing them into int or double throws
     * NullPointerException when the key was absent.
     */
    public String getCode() {
        return code;
    }

    public Double getCost() {
        return cost;
    }

    public Integer getNetQuantity() {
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

    public Integer getQuantity() {
        return quantity;
    }

    public Integer getTotalQuantity() {
        return totalQuantity;
    }

    public Double getTotalVolume() {
        return totalVolume;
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

    public void setNetQuantity(Integer netQuantity) {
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

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setTotalQuantity(Integer totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public void setTotalVolume(Double totalVolume) {
        this.totalVolume = totalVolume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }
}
