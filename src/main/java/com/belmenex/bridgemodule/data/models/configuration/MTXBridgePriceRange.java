/*
 * Holds one PriceStep and UpperLimit pair from a price range entry; both are doubles that stay 0
 * when their key is absent, and no method relates the two values.
 */
package com.belmenex.bridgemodule.data.models.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MTXBridgePriceRange {

    @Expose
    @SerializedName("PriceStep")
    private double priceStep;

    @Expose
    @SerializedName("UpperLimit")
    private double upperLimit;

    public double getPriceStep() {
        return priceStep;
    }

    public double getUpperLimit() {
        return upperLimit;
    }

    public void setPriceStep(double priceStep) {
        this.priceStep = priceStep;
    }

    public void setUpperLimit(double upperLimit) {
        this.upperLimit = upperLimit;
    }
}
