/*
 * One row of the money income list, tied to a symbol by sym, carrying price and volume figures and
 * two lists of MoneyIncomesBuySellItem for the ask and bid sides. The remaining side figures live
 * in a nested MoneyIncomesRest. All numbers are boxed, so a missing JSON key leaves null, and the
 * lists likewise stay null rather than empty.
 */
package com.belmenex.dumrul.rest.models.moneyIncomes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MoneyIncomesAll implements Serializable {

    /**
     * The JSON key PGC is upper case, while the field and its getPGC and setPGC accessors use
     * other casing; only the annotation string must match the server.
     */
    @SerializedName("PGC")
    @Expose
    private Double pGC;

    @SerializedName("askP")
    @Expose
    private Double askP;

    /**
     * The JSON keys are the singular ask and bid, while the fields are the plural asks and bids;
     * each list holds MoneyIncomesBuySellItem entries for its side.
     */
    @SerializedName("ask")
    @Expose
    private List<MoneyIncomesBuySellItem> asks = null;

    @SerializedName("bidP")
    @Expose
    private Double bidP;

    @SerializedName("bid")
    @Expose
    private List<MoneyIncomesBuySellItem> bids = null;

    @SerializedName("cost")
    @Expose
    private Double cost;

    /**
     * Holds the raw strings under the ind key, kept without interpretation.
     */
    @SerializedName("ind")
    @Expose
    private List<String> ind = null;

    @SerializedName("netAskV")
    @Expose
    private Double netAskV;

    @SerializedName("netBidV")
    @Expose
    private Double netBidV;

    /**
     * A nested object of the MoneyIncomesRest shape, null when the key is absent.
     */
    @SerializedName("rest")
    @Expose
    private MoneyIncomesRest rest;

    @SerializedName("sym")
    @Expose
    private String sym;

    @SerializedName("vol")
    @Expose
    private Double vol;

    public Double getAskP() {
        return askP;
    }

    public List<MoneyIncomesBuySellItem> getAsks() {
        return asks;
    }

    public Double getBidP() {
        return bidP;
    }

    public List<MoneyIncomesBuySellItem> getBids() {
        return bids;
    }

    public Double getCost() {
        return cost;
    }

    public List<String> getInd() {
        return ind;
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

    public MoneyIncomesRest getRest() {
        return rest;
    }

    public String getSym() {
        return sym;
    }

    public Double getVol() {
        return vol;
    }

    public void setAskP(Double askP) {
        this.askP = askP;
    }

    public void setAsks(List<MoneyIncomesBuySellItem> asks) {
        this.asks = asks;
    }

    public void setBidP(Double bidP) {
        this.bidP = bidP;
    }

    public void setBids(List<MoneyIncomesBuySellItem> bids) {
        this.bids = bids;
    }

    public void setCost(Double cost) {
        this.cost = cost;
    }

    public void setInd(List<String> ind) {
        this.ind = ind;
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

    public void setRest(MoneyIncomesRest rest) {
        this.rest = rest;
    }

    public void setSym(String sym) {
        this.sym = sym;
    }

    public void setVol(Double vol) {
        this.vol = vol;
    }
}
