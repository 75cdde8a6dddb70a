/*
 * Holds the buy, neutral and sell tallies for one indicator set: an Integer count and a list of
 * indicator names for each of the three, plus three Double values under decreasePerc, neutralPerc
 * and increasePerc. Gson fills all nine fields from the JSON. The counts and Double values can be
 * replaced through setters, while the three lists have only getters, and each getter hands back
 * the very list object the field holds.
 */
package com.belmenex.dumrul.rest.models.primeDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * indicator positions item model
 */
public class IndicatorPositionsItem implements Serializable {

    /**
     * Counts are boxed Integers, so a missing key gives null, not 0; nothing here ties buy to the
     * size of buyIndicators, so the two hold whatever the payload sends even if they disagree.
     */
    @Expose
    @SerializedName("buy")
    private Integer buy;
    /**
     * getBuyIndicators returns this field itself, so a caller that changes the returned list, if
     * it is mutable, changes this object's data as well; the same holds for the neutral and sell
     * lists.
     */
    @Expose
    @SerializedName("buyIndicators")
    private List<String> buyIndicators;
    /**
     * Stored exactly as received; no range is checked and no value is derived from the counts.
     */
    @Expose
    @SerializedName("decreasePerc")
    private Double decreasePerc;
    @Expose
    @SerializedName("increasePerc")
    private Double increasePerc;
    @Expose
    @SerializedName("neutral")
    private Integer neutral;
    @Expose
    @SerializedName("neutralIndicators")
    private List<String> neutralIndicators;
    @Expose
    @SerializedName("neutralPerc")
    private Double neutralPerc;
    @Expose
    @SerializedName("sell")
    private Integer sell;
    @Expose
    @SerializedName("sellIndicators")
    private List<String> sellIndicators;

    /**
     * @return buy
     */
    public Integer getBuy() {
        return buy;
    }

    /**
     * @param buy
     */
    public void setBuy(Integer buy) {
        this.buy = buy;
    }

    /**
     * @return buyIndicators
     */
    public List<String> getBuyIndicators() {
        return buyIndicators;
    }

    /**
     * @return decreasePerc
     */
    public Double getDecreasePerc() {
        return decreasePerc;
    }

    /**
     * @param decreasePerc
     */
    public void setDecreasePerc(Double decreasePerc) {
        this.decreasePerc = decreasePerc;
    }

    /**
     * @return increasePerc
     */
    public Double getIncreasePerc() {
        return increasePerc;
    }

    /**
     * @param increasePerc
     */
    public void setIncreasePerc(Double increasePerc) {
        this.increasePerc = increasePerc;
    }

    /**
     * @return neutral
     */
    public Integer getNeutral() {
        return neutral;
    }

    /**
     * @param neutral
     */
    public void setNeutral(Integer neutral) {
        this.neutral = neutral;
    }

    /**
     * @return neutralIndicators
     */
    public List<String> getNeutralIndicators() {
        return neutralIndicators;
    }

    /**
     * @return neutralPerc
     */
    public Double getNeutralPerc() {
        return neutralPerc;
    }

    /**
     * @param neutralPerc
     */
    public void setNeutralPerc(Double neutralPerc) {
        this.neutralPerc = neutralPerc;
    }

    /**
     * @return sell
     */
    public Integer getSell() {
        return sell;
    }

    /**
     * @param sell
     */
    public void setSell(Integer sell) {
        this.sell = sell;
    }

    /**
     * @return sellIndicators
     */
    public List<String> getSellIndicators() {
        return sellIndicators;
    }

}
