/*
 * One summary line in MoneyIncomesSums, labelled by name and carrying the same ask, bid and PGC
 * figures as a list row, plus a total under totV. MoneyIncomesSums holds one instance for each
 * group key, so every group shares this shape.
 */
package com.belmenex.dumrul.rest.models.moneyIncomes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MoneyIncomesSumItem implements Serializable {

    /**
     * The JSON key Name has a capital N and PGC is fully upper case, while the other keys start in
     * lower case; Gson matches keys case-sensitively, so these strings must stay exactly as
     * written.
     */
    @SerializedName("Name")
    @Expose
    private String name;

    @SerializedName("PGC")
    @Expose
    private Double pGC;

    @SerializedName("askP")
    @Expose
    private Double askP;

    @SerializedName("bidP")
    @Expose
    private Double bidP;

    @SerializedName("netAskV")
    @Expose
    private Double netAskV;

    @SerializedName("netBidV")
    @Expose
    private Double netBidV;

    @SerializedName("totV")
    @Expose
    private Double totV;

    public Double getAskP() {
        return askP;
    }

    public Double getBidP() {
        return bidP;
    }

    public String getName() {
        return name;
    }

    public Double getNetAskV() {
        return netAskV;
    }

    public Double getNetBidV() {
        return netBidV;
    }

    public Double getPGC() {
        return pGC;
    }

    public Double getTotV() {
        return totV;
    }

    public void setAskP(Double askP) {
        this.askP = askP;
    }

    public void setBidP(Double bidP) {
        this.bidP = bidP;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetAskV(Double netAskV) {
        this.netAskV = netAskV;
    }

    public void setNetBidV(Double netBidV) {
        this.netBidV = netBidV;
    }

    public void setPGC(Double pGC) {
        this.pGC = pGC;
    }

    public void setTotV(Double totV) {
        this.totV = totV;
    }
}
