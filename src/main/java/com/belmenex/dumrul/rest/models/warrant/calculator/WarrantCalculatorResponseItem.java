/*
 * Carries the result of one warrant calculation as Gson reads it from JSON: price figures, the
 * Greeks, leverage and break-even values, a Risk level and a list of Graph points. Gson writes the
 * fields directly by reflection through the SerializedName keys. The setters are therefore not
 * needed for parsing and matter only to code that builds or edits an item by hand.
 */
package com.belmenex.dumrul.rest.models.warrant.calculator;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.belmenex.dumrul.rest.models.warrant.warrantcoach.Risk;

import java.io.Serializable;
import java.util.ArrayList;

public class WarrantCalculatorResponseItem implements Serializable {
    @SerializedName("price")
    private double price;
    /**
     * The key string is matched character for character against the JSON, so changing its spelling
     * would leave this field at 0.0 without any error.
     */
    @SerializedName("instrinsicValue")
    private double instrinsicValue;
    @SerializedName("premium")
    private double premium;
    @SerializedName("premiumPa")
    private double premiumPa;

    /**
     * Like every primitive double here, this reads 0.0 when its key is absent.
     */
    @SerializedName("delta")
    private double delta;
    @SerializedName("gamma")
    private double gamma;
    @SerializedName("theta")
    private double theta;
    @SerializedName("vega")
    private double vega;
    @SerializedName("omega")
    private double omega;

    @SerializedName("leverage")
    private double leverage;
    @SerializedName("breakEvenPrice")
    private double breakEvenPrice;
    @SerializedName("sensitivity")
    private double sensitivity;
    /**
     * Risk comes from the warrantcoach package and is shared with WarrantCompassSymbol; it is null
     * when the key is absent.
     */
    @SerializedName("riskLevel")
    private Risk riskLevel;
    /**
     * The JSON key is the singular "graph" while the field holds the whole list. It stays null
     * when the key is missing or null, so callers must check before iterating.
     */
    @SerializedName("graph")
    private ArrayList<Graph> graphs;

    public double getBreakEvenPrice() {
        return breakEvenPrice;
    }

    public double getDelta() {
        return delta;
    }

    public double getGamma() {
        return gamma;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this item and in its
     * toString.
     */
    public ArrayList<Graph> getGraphs() {
        return graphs;
    }

    public double getInstrinsicValue() {
        return instrinsicValue;
    }

    public double getLeverage() {
        return leverage;
    }

    public double getOmega() {
        return omega;
    }

    public double getPremium() {
        return premium;
    }

    public double getPremiumPa() {
        return premiumPa;
    }

    public double getPrice() {
        return price;
    }

    public Risk getRiskLevel() {
        return riskLevel;
    }

    public double getSensitivity() {
        return sensitivity;
    }

    public double getTheta() {
        return theta;
    }

    public double getVega() {
        return vega;
    }

    public void setBreakEvenPrice(double breakEvenPrice) {
        this.breakEvenPrice = breakEvenPrice;
    }

    public void setDelta(double delta) {
        this.delta = delta;
    }

    public void setGamma(double gamma) {
        this.gamma = gamma;
    }

    public void setGraphs(ArrayList<Graph> graphs) {
        this.graphs = graphs;
    }

    public void setInstrinsicValue(double instrinsicValue) {
        this.instrinsicValue = instrinsicValue;
    }

    public void setLeverage(double leverage) {
        this.leverage = leverage;
    }

    public void setOmega(double omega) {
        this.omega = omega;
    }

    public void setPremium(double premium) {
        this.premium = premium;
    }

    public void setPremiumPa(double premiumPa) {
        this.premiumPa = premiumPa;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setRiskLevel(Risk riskLevel) {
        this.riskLevel = riskLevel;
    }

    public void setSensitivity(double sensitivity) {
        this.sensitivity = sensitivity;
    }

    public void setTheta(double theta) {
        this.theta = theta;
    }

    public void setVega(double vega) {
        this.vega = vega;
    }

    /**
     * Expands graphs through ArrayList.toString and then Graph.toString for each point; a null
     * list prints as null.
     */
    @NonNull
    @Override
    public String toString() {
        return "WarrantCalculatorResponseItem{" +
                "price=" + price +
                ", instrinsicValue=" + instrinsicValue +
                ", premium=" + premium +
                ", premiumPa=" + premiumPa +
                ", delta=" + delta +
                ", gamma=" + gamma +
                ", theta=" + theta +
                ", vega=" + vega +
                ", omega=" + omega +
                ", leverage=" + leverage +
                ", breakEvenPrice=" + breakEvenPrice +
                ", sensitivity=" + sensitivity +
                ", riskLevel=" + riskLevel +
                ", graphs=" + graphs +
                '}';
    }
}
