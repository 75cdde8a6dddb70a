/*
 * Holds one Gson-mapped row of swap quantity data: an agent and symbol label, a close value kept
 * as text, two extra quantities, and volume in three currencies. Gson writes the private fields
 * directly by reflection using the @SerializedName keys, so the getters and setters are only for
 * other code, and toString renders every field for logging.
 */
package com.belmenex.dumrul.rest.models.swap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Quantity implements Serializable {

    @SerializedName("agent")
    private String agent;

    /**
     * close is a String, not a number, so callers must parse it before any arithmetic.
     */
    @SerializedName("close")
    private String close;

    /**
     * Numbers are boxed Double, so a key absent from the JSON leaves the field null rather than
     * 0.0, and unboxing it (for example double q = getQuantity()) throws NullPointerException.
     */
    @SerializedName("quantity")
    private Double quantity;

    @SerializedName("symbol")
    private String symbol;

    /**
     * The JSON keys t0_quantity and t1_quantity differ from the camel-case field names, so under
     * Gson's default naming these annotations are what bind the two fields.
     */
    @SerializedName("t0_quantity")
    private Double t0Quantity;

    @SerializedName("t1_quantity")
    private Double t1Quantity;

    @SerializedName("volume")
    private Double volume;

    @SerializedName("volumeEUR")
    private Double volumeEUR;

    @SerializedName("volumeUSD")
    private Double volumeUSD;

    public String getAgent() {
        return agent;
    }

    public String getClose() {
        return close;
    }

    public Double getQuantity() {
        return quantity;
    }

    public String getSymbol() {
        return symbol;
    }

    public Double getT0Quantity() {
        return t0Quantity;
    }

    public Double getT1Quantity() {
        return t1Quantity;
    }

    public Double getVolume() {
        return volume;
    }

    public Double getVolumeEUR() {
        return volumeEUR;
    }

    public Double getVolumeUSD() {
        return volumeUSD;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setClose(String close) {
        this.close = close;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setT0Quantity(Double t0Quantity) {
        this.t0Quantity = t0Quantity;
    }

    public void setT1Quantity(Double t1Quantity) {
        this.t1Quantity = t1Quantity;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public void setVolumeEUR(Double volumeEUR) {
        this.volumeEUR = volumeEUR;
    }

    public void setVolumeUSD(Double volumeUSD) {
        this.volumeUSD = volumeUSD;
    }

    @Override
    public String toString() {
        // Fields print in an order of their own; String values are wrapped in single quotes, so a
        // null agent prints as agent='null' while a null Double prints as bare null.
        return "Quantity{" +
                "agent='" + agent + '\'' +
                ", symbol='" + symbol + '\'' +
                ", close='" + close + '\'' +
                ", quantity=" + quantity +
                ", volume=" + volume +
                ", volumeEUR=" + volumeEUR +
                ", volumeUSD=" + volumeUSD +
                ", t0Quantity=" + t0Quantity +
                ", t1Quantity=" + t1Quantity +
                '}';
    }

}
