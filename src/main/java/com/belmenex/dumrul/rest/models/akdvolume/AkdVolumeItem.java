package com.belmenex.dumrul.rest.models.akdvolume;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of AkdVolume's "all" list, tagged by an agent name and id. For that agent it carries
 * ask-side and bid-side figures, and each side has a cost, percent, volume and a detail list of
 * AkdVolumeBuySellItem. It also holds net and total figures and one nested AkdVolumeRest object
 * under key "rest". Gson writes every field from the annotation keys. The accessors only read or
 * replace fields, so no value here is computed or checked against another.
 */
public class AkdVolumeItem implements Serializable {

    @SerializedName("agent")
    private String agent;
    @SerializedName("agentId")
    private Integer agentId;

    /**
     * Mapped from the JSON key "rest" rather than the field name. A missing key leaves it null, so
     * callers reading its fields must check it first.
     */
    @SerializedName("rest")
    private AkdVolumeRest akdVolumeRest;

    @SerializedName("askCost")
    private Double askCost;
    @SerializedName("askPercent")
    private Double askPercent;
    @SerializedName("askVolume")
    private Double askVolume;
    /**
     * The same list object is returned by getAsks, so changes a caller makes to it show up in this
     * item. It is null unless the JSON carries "asks".
     */
    @SerializedName("asks")
    private List<AkdVolumeBuySellItem> asks = null;

    @SerializedName("bidCost")
    private Double bidCost;
    @SerializedName("bidPercent")
    private Double bidPercent;
    @SerializedName("bidVolume")
    private Double bidVolume;
    /**
     * Filled from "bids" with the same element type and the same null-when-absent rule as asks.
     */
    @SerializedName("bids")
    private List<AkdVolumeBuySellItem> bids = null;

    /**
     * Both net quantities are Integer, so a fractional JSON value here fails parsing even though
     * the neighbouring volume fields accept fractions.
     */
    @SerializedName("netAskQuantity")
    private Integer netAskQuantity;
    @SerializedName("netAskVolume")
    private Double netAskVolume;

    @SerializedName("netBidQuantity")
    private Integer netBidQuantity;
    @SerializedName("netBidVolume")
    private Double netBidVolume;

    @SerializedName("netVolume")
    private Double netVolume;
    @SerializedName("totalPercent")
    private Double totalPercent;
    @SerializedName("totalVolume")
    private Double totalVolume;

    /**
     * Each getter returns the stored field directly, possibly null, with no defaults applied.
     */
    public String getAgent() {
        return agent;
    }

    public Integer getAgentId() {
        return agentId;
    }

    public AkdVolumeRest getAkdVolumeRest() {
        return akdVolumeRest;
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

    public List<AkdVolumeBuySellItem> getAsks() {
        return asks;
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

    public List<AkdVolumeBuySellItem> getBids() {
        return bids;
    }

    public Integer getNetAskQuantity() {
        return netAskQuantity;
    }

    public Double getNetAskVolume() {
        return netAskVolume;
    }

    public Integer getNetBidQuantity() {
        return netBidQuantity;
    }

    public Double getNetBidVolume() {
        return netBidVolume;
    }

    public Double getNetVolume() {
        return netVolume;
    }

    public Double getTotalPercent() {
        return totalPercent;
    }

    public Double getTotalVolume() {
        return totalVolume;
    }

    /**
     * The setters accept null and any number without validation, so no relation between the ask,
     * bid, net and total fields is enforced.
     */
    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setAgentId(Integer agentId) {
        this.agentId = agentId;
    }

    public void setAkdVolumeRest(AkdVolumeRest akdVolumeRest) {
        this.akdVolumeRest = akdVolumeRest;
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

    public void setAsks(List<AkdVolumeBuySellItem> asks) {
        this.asks = asks;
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

    public void setBids(List<AkdVolumeBuySellItem> bids) {
        this.bids = bids;
    }

    public void setNetAskQuantity(Integer netAskQuantity) {
        this.netAskQuantity = netAskQuantity;
    }

    public void setNetAskVolume(Double netAskVolume) {
        this.netAskVolume = netAskVolume;
    }

    public void setNetBidQuantity(Integer netBidQuantity) {
        this.netBidQuantity = netBidQuantity;
    }

    public void setNetBidVolume(Double netBidVolume) {
        this.netBidVolume = netBidVolume;
    }

    public void setNetVolume(Double netVolume) {
        this.netVolume = netVolume;
    }

    public void setTotalPercent(Double totalPercent) {
        this.totalPercent = totalPercent;
    }

    public void setTotalVolume(Double totalVolume) {
        this.totalVolume = totalVolume;
    }
}
