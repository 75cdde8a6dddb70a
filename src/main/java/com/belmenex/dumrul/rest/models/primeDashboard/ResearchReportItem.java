/*
 * Holds five averaged figures, each a nullable Double that Gson takes from the JSON under a key
 * equal to its field name and that the accessors return or replace unchanged.
 */
package com.belmenex.dumrul.rest.models.primeDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Research report item model
 */
public class ResearchReportItem implements Serializable {

    /**
     * The 5YAvg suffix is part of both the field and the JSON key, so the key must arrive exactly
     * as dividendYield5YAvg, with the digit and capital Y, for Gson to match it.
     */
    @Expose
    @SerializedName("dividendYield5YAvg")
    private Double dividendYield5YAvg;
    @Expose
    @SerializedName("equityCapital5YAvg")
    private Double equityCapital5YAvg;
    @Expose
    @SerializedName("priceTargetAvg")
    private Double priceTargetAvg;
    @Expose
    @SerializedName("profitGrowth5YAvg")
    private Double profitGrowth5YAvg;
    /**
     * A missing key leaves null here, as for every field in this class, so code that unboxes the
     * value to double must guard against it.
     */
    @Expose
    @SerializedName("salesGrowth5YAvg")
    private Double salesGrowth5YAvg;

    /**
     * @return dividendYield5YAvg
     */
    public Double getDividendYield5YAvg() {
        return dividendYield5YAvg;
    }

    /**
     * @return equityCapital5YAvg
     */
    public Double getEquityCapital5YAvg() {
        return equityCapital5YAvg;
    }

    /**
     * @return priceTargetAvg
     */
    public Double getPriceTargetAvg() {
        return priceTargetAvg;
    }

    /**
     * @return profitGrowth5YAvg
     */
    public Double getProfitGrowth5YAvg() {
        return profitGrowth5YAvg;
    }

    /**
     * @return salesGrowth5YAvg
     */
    public Double getSalesGrowth5YAvg() {
        return salesGrowth5YAvg;
    }

    /**
     * @param dividendYield5YAvg
     */
    public void setDividendYield5YAvg(Double dividendYield5YAvg) {
        this.dividendYield5YAvg = dividendYield5YAvg;
    }

    /**
     * @param equityCapital5YAvg
     */
    public void setEquityCapital5YAvg(Double equityCapital5YAvg) {
        this.equityCapital5YAvg = equityCapital5YAvg;
    }

    /**
     * @param priceTargetAvg
     */
    public void setPriceTargetAvg(Double priceTargetAvg) {
        this.priceTargetAvg = priceTargetAvg;
    }

    /**
     * @param profitGrowth5YAvg
     */
    public void setProfitGrowth5YAvg(Double profitGrowth5YAvg) {
        this.profitGrowth5YAvg = profitGrowth5YAvg;
    }

    /**
     * @param salesGrowth5YAvg
     */
    public void setSalesGrowth5YAvg(Double salesGrowth5YAvg) {
        this.salesGrowth5YAvg = salesGrowth5YAvg;
    }

}
