/*
 * Holds the remaining figures of a MoneyIncomesAll row under its rest key: a price value for each
 * side, plus a net quantity and a net value per side. Quantities are Integer and values are
 * Double, all boxed, so missing keys stay null.
 */
package com.belmenex.dumrul.rest.models.moneyIncomes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MoneyIncomesRest implements Serializable {

    @SerializedName("askP")
    @Expose
    private Double askP;

    @SerializedName("bidP")
    @Expose
    private Double bidP;

    /**
     * These fields are Integer, so a fractional number in netAskQ or netBidQ makes Gson throw
     * while parsing, and the whole response fails.
     */
    @SerializedName("netAskQ")
    @Expose
    private Integer netAskQ;

    @SerializedName("netAskV")
    @Expose
    private Double netAskV;

    @SerializedName("netBidQ")
    @Expose
    private Integer netBidQ;

    @SerializedName("netBidV")
    @Expose
    private Double netBidV;

    public Double getAskP() {
        return askP;
    }

    public Double getBidP() {
        return bidP;
    }

    public Integer getNetAskQ() {
        return netAskQ;
    }

    public Double getNetAskV() {
        return netAskV;
    }

    public Integer getNetBidQ() {
        return netBidQ;
    }

    public Double getNetBidV() {
        return netBidV;
    }

    public void setAskP(Double askP) {
        this.askP = askP;
    }

    public void setBidP(Double bidP) {
        this.bidP = bidP;
    }

    public void setNetAskQ(Integer netAskQ) {
        this.netAskQ = netAskQ;
    }

    public void setNetAskV(Double netAskV) {
        this.netAskV = netAskV;
    }

    public void setNetBidQ(Integer netBidQ) {
        this.netBidQ = netBidQ;
    }

    public void setNetBidV(Double netBidV) {
        this.netBidV = netBidV;
    }
}
