/*
 * Describes one agent's trading-volume breakdown: ask and bid volumes, percents and costs, net
 * quantities and volumes, totals, two lists of AskBidItem rows and a nested Rest object with
 * figures of its own. Gson maps each JSON key to its private field by reflection, building the
 * Rest object and both lists from nested JSON objects and arrays. TradingVolumeResponseItem holds
 * a list of these, and toString prints every field, with the nested objects rendered through their
 * own toString.
 */
package com.belmenex.dumrul.rest.models.trading;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class All implements Serializable {

    @SerializedName("agent")
    private String agent;

    /**
     * askBidItems and bids hold the same AskBidItem type but come from two different JSON keys;
     * nothing here merges or cross-checks them.
     */
    @SerializedName("askBidItems")
    private ArrayList<AskBidItem> askBidItems;

    /**
     * Every numeric field is a boxed Double, so any key absent from the response stays null; code
     * that computes, say, askVolume + bidVolume must check both for null first or the unboxing
     * throws NullPointerException.
     */
    @SerializedName("askCost")
    private Double askCost;

    @SerializedName("askPercent")
    private Double askPercent;

    @SerializedName("askVolume")
    private Double askVolume;

    @SerializedName("bidCost")
    private Double bidCost;

    @SerializedName("bidPercent")
    private Double bidPercent;

    @SerializedName("bidVolume")
    private Double bidVolume;

    @SerializedName("bids")
    private ArrayList<AskBidItem> bids;

    @SerializedName("netAskQuantity")
    private Double netAskQuantity;

    @SerializedName("netAskVolume")
    private Double netAskVolume;

    @SerializedName("netBidQuantity")
    private Double netBidQuantity;

    @SerializedName("netBidVolume")
    private Double netBidVolume;

    @SerializedName("netVolume")
    private Double netVolume;

    /**
     * Comes from the rest key; its percent and net figures are stored beside this class's own
     * values, not derived from them, and the field is null when the key is missing.
     */
    @SerializedName("rest")
    private Rest rest;

    @SerializedName("totalPercent")
    private Double totalPercent;

    @SerializedName("totalVolume")
    private Double totalVolume;

    public String getAgent() {
        return agent;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object and in its
     * toString.
     */
    public ArrayList<AskBidItem> getAskBidItems() {
        return askBidItems;
    }

    public Double getAskCost() {
        return askCost;
    }

    public Double getAskPercent() {
        return askPercent;
    }

    public Double getAskVolume() {
        return askVolume;
    }

    public Double getBidCost() {
        return bidCost;
    }

    public Double getBidPercent() {
        return bidPercent;
    }

    public Double getBidVolume() {
        return bidVolume;
    }

    public ArrayList<AskBidItem> getBids() {
        return bids;
    }

    public Double getNetAskQuantity() {
        return netAskQuantity;
    }

    public Double getNetAskVolume() {
        return netAskVolume;
    }

    public Double getNetBidQuantity() {
        return netBidQuantity;
    }

    public Double getNetBidVolume() {
        return netBidVolume;
    }

    public Double getNetVolume() {
        return netVolume;
    }

    public Rest getRest() {
        return rest;
    }

    public Double getTotalPercent() {
        return totalPercent;
    }

    public Double getTotalVolume() {
        return totalVolume;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    /**
     * Stores the given list reference without copying, so later changes to the caller's list also
     * change this object.
     */
    public void setAskBidItems(ArrayList<AskBidItem> askBidItems) {
        this.askBidItems = askBidItems;
    }

    public void setAskCost(Double askCost) {
        this.askCost = askCost;
    }

    public void setAskPercent(Double askPercent) {
        this.askPercent = askPercent;
    }

    public void setAskVolume(Double askVolume) {
        this.askVolume = askVolume;
    }

    public void setBidCost(Double bidCost) {
        this.bidCost = bidCost;
    }

    public void setBidPercent(Double bidPercent) {
        this.bidPercent = bidPercent;
    }

    public void setBidVolume(Double bidVolume) {
        this.bidVolume = bidVolume;
    }

    public void setBids(ArrayList<AskBidItem> bids) {
        this.bids = bids;
    }

    public void setNetAskQuantity(Double netAskQuantity) {
        this.netAskQuantity = netAskQuantity;
    }

    public void setNetAskVolume(Double netAskVolume) {
        this.netAskVolume = netAskVolume;
    }

    public void setNetBidQuantity(Double netBidQuantity) {
        this.netBidQuantity = netBidQuantity;
    }

    public void setNetBidVolume(Double netBidVolume) {
        this.netBidVolume = netBidVolume;
    }

    public void setNetVolume(Double netVolume) {
        this.netVolume = netVolume;
    }

    public void setRest(Rest rest) {
        this.rest = rest;
    }

    public void setTotalPercent(Double totalPercent) {
        this.totalPercent = totalPercent;
    }

    public void setTotalVolume(Double totalVolume) {
        this.totalVolume = totalVolume;
    }

    /**
     * The two lists print last, after all scalar figures and the Rest object, so the totals stay
     * at the start of the output even when the lists are long.
     */
    @Override
    public String toString() {
        return "All{" +
                "agent='" + agent + '\'' +
                ", askVolume=" + askVolume +
                ", bidVolume=" + bidVolume +
                ", askPercent=" + askPercent +
                ", bidPercent=" + bidPercent +
                ", totalVolume=" + totalVolume +
                ", totalPercent=" + totalPercent +
                ", netVolume=" + netVolume +
                ", netBidQuantity=" + netBidQuantity +
                ", netBidVolume=" + netBidVolume +
                ", netAskQuantity=" + netAskQuantity +
                ", netAskVolume=" + netAskVolume +
                ", askCost=" + askCost +
                ", bidCost=" + bidCost +
                ", rest=" + rest +
                ", askBidItems=" + askBidItems +
                ", bids=" + bids +
                '}';
    }

}
