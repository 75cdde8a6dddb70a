/*
 * Holds one point of a warrant calculator chart: an underlying price paired with the warrant price
 * and four sensitivities at that point. Gson fills it from the JSON keys named in the annotations.
 * A list of these arrives under the key "graph" in WarrantCalculatorResponseItem, and that item's
 * toString prints each point through the toString below.
 */
package com.belmenex.dumrul.rest.models.warrant.calculator;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Graph implements Serializable {
    /**
     * Every field is a primitive double, so a key missing from the JSON leaves 0.0, and a real
     * zero cannot be told apart from an absent value.
     */
    @SerializedName("underlyingPrice")
    private double underlyingPrice;
    @SerializedName("warrantPrice")
    private double warrantPrice;
    @SerializedName("delta")
    private double delta;
    @SerializedName("vega")
    private double vega;
    @SerializedName("gamma")
    private double gamma;
    @SerializedName("theta")
    private double theta;

    public double getDelta() {
        return delta;
    }

    public double getGamma() {
        return gamma;
    }

    public double getTheta() {
        return theta;
    }

    public double getUnderlyingPrice() {
        return underlyingPrice;
    }

    public double getVega() {
        return vega;
    }

    public double getWarrantPrice() {
        return warrantPrice;
    }

    public void setDelta(double delta) {
        this.delta = delta;
    }

    public void setGamma(double gamma) {
        this.gamma = gamma;
    }

    public void setTheta(double theta) {
        this.theta = theta;
    }

    public void setUnderlyingPrice(double underlyingPrice) {
        this.underlyingPrice = underlyingPrice;
    }

    public void setVega(double vega) {
        this.vega = vega;
    }

    public void setWarrantPrice(double warrantPrice) {
        this.warrantPrice = warrantPrice;
    }

    @Override
    public String toString() {
        return "Graph{" +
                "underlyingPrice=" + underlyingPrice +
                ", warrantPrice=" + warrantPrice +
                ", delta=" + delta +
                ", vega=" + vega +
                ", gamma=" + gamma +
                ", theta=" + theta +
                '}';
    }
}
