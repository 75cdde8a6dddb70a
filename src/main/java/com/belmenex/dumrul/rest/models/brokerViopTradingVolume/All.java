/*
 * Gson model for one agent's entry in a trading-volume response. It holds ask and bid volumes,
 * percentages and net figures, plus per-code Ask and Bid lists and a Rest summary. Most numbers
 * arrive as Strings, so callers must parse them in whatever format the server sends. The two cost
 * fields are typed Object, which leaves their runtime type to the JSON content.
 */
package com.belmenex.dumrul.rest.models.brokerViopTradingVolume;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class All {

    @SerializedName("agent")
    @Expose
    private String agent;
    /**
     * Typed Object, so Gson fills it from the JSON as it stands: a Double for a number, a String
     * for text, a map for an object, or null. Callers must check the type before use.
     */
    @SerializedName("askCost")
    @Expose
    private Object askCost;
    @SerializedName("askPercent")
    @Expose
    private String askPercent;
    @SerializedName("askVolume")
    @Expose
    private String askVolume;
    /**
     * The explicit null equals the default. Gson assigns a list only when the key is present, so
     * callers should check for null before iterating.
     */
    @SerializedName("asks")
    @Expose
    private List<Ask> asks = null;
    @SerializedName("bidCost")
    @Expose
    private Object bidCost;
    @SerializedName("bidPercent")
    @Expose
    private String bidPercent;
    @SerializedName("bidVolume")
    @Expose
    private String bidVolume;
    @SerializedName("bids")
    @Expose
    private List<Bid> bids = null;
    @SerializedName("netAskQuantity")
    @Expose
    private String netAskQuantity;
    @SerializedName("netAskVolume")
    @Expose
    private String netAskVolume;
    @SerializedName("netBidQuantity")
    @Expose
    private String netBidQuantity;
    @SerializedName("netBidVolume")
    @Expose
    private String netBidVolume;
    @SerializedName("netVolume")
    @Expose
    private String netVolume;
    /**
     * Holds the same eight ask, bid and net fields as this class, but no cost, lists or totals.
     */
    @SerializedName("rest")
    @Expose
    private Rest rest;
    @SerializedName("totalPercent")
    @Expose
    private String totalPercent;
    @SerializedName("totalVolume")
    @Expose
    private String totalVolume;

    public String getAgent() {
        return agent;
    }

    public Object getAskCost() {
        return askCost;
    }

    public String getAskPercent() {
        return askPercent;
    }

    public String getAskVolume() {
        return askVolume;
    }

    public List<Ask> getAsks() {
        return asks;
    }

    public Object getBidCost() {
        return bidCost;
    }

    public String getBidPercent() {
        return bidPercent;
    }

    public String getBidVolume() {
        return bidVolume;
    }

    public List<Bid> getBids() {
        return bids;
    }

    public String getNetAskQuantity() {
        return netAskQuantity;
    }

    public String getNetAskVolume() {
        return netAskVolume;
    }

    public String getNetBidQuantity() {
        return netBidQuantity;
    }

    public String getNetBidVolume() {
        return netBidVolume;
    }

    public String getNetVolume() {
        return netVolume;
    }

    public Rest getRest() {
        return rest;
    }

    public String getTotalPercent() {
        return totalPercent;
    }

    public String getTotalVolume() {
        return totalVolume;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setAskCost(Object askCost) {
        this.askCost = askCost;
    }

    public void setAskPercent(String askPercent) {
        this.askPercent = askPercent;
    }

    public void setAskVolume(String askVolume) {
        this.askVolume = askVolume;
    }

    /**
     * Stores the caller's list reference as given, with no copy.
     */
    public void setAsks(List<Ask> asks) {
        this.asks = asks;
    }

    public void setBidCost(Object bidCost) {
        this.bidCost = bidCost;
    }

    public void setBidPercent(String bidPercent) {
        this.bidPercent = bidPercent;
    }

    public void setBidVolume(String bidVolume) {
        this.bidVolume = bidVolume;
    }

    public void setBids(List<Bid> bids) {
        this.bids = bids;
    }

    public void setNetAskQuantity(String netAskQuantity) {
        this.netAskQuantity = netAskQuantity;
    }

    public void setNetAskVolume(String netAskVolume) {
        this.netAskVolume = netAskVolume;
    }

    public void setNetBidQuantity(String netBidQuantity) {
        this.netBidQuantity = netBidQuantity;
    }

    public void setNetBidVolume(String netBidVolume) {
        this.netBidVolume = netBidVolume;
    }

    public void setNetVolume(String netVolume) {
        this.netVolume = netVolume;
    }

    public void setRest(Rest rest) {
        this.rest = rest;
    }

    public void setTotalPercent(String totalPercent) {
        this.totalPercent = totalPercent;
    }

    public void setTotalVolume(String totalVolume) {
        this.totalVolume = totalVolume;
    }
}
