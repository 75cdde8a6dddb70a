/*
 * Represents one swap response entry: a date and symbol, close and two exchange-rate values kept
 * as text, and two lists of Quantity rows read from the agentQuantities and symbolQuantities keys.
 * Gson builds the nested Quantity objects from the JSON arrays, and toString prints each list
 * through Quantity's own toString.
 */
package com.belmenex.dumrul.rest.models.swap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SwapResponseItem implements Serializable {

    /**
     * Declared as ArrayList, so Gson builds that concrete type for the JSON array; a missing key
     * leaves the field null, not empty, so loops over it need a null check.
     */
    @SerializedName("agentQuantities")
    private ArrayList<Quantity> agentQuantities;

    @SerializedName("close")
    private String close;

    @SerializedName("date")
    private String date;

    /**
     * The rates are strings like close and must be parsed before use in a calculation.
     */
    @SerializedName("eurtry")
    private String eurtry;

    @SerializedName("symbol")
    private String symbol;

    @SerializedName("symbolQuantities")
    private ArrayList<Quantity> symbolQuantities;

    @SerializedName("usdtry")
    private String usdtry;

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this object.
     */
    public ArrayList<Quantity> getAgentQuantities() {
        return agentQuantities;
    }

    public String getClose() {
        return close;
    }

    public String getDate() {
        return date;
    }

    public String getEurtry() {
        return eurtry;
    }

    public String getSymbol() {
        return symbol;
    }

    public ArrayList<Quantity> getSymbolQuantities() {
        return symbolQuantities;
    }

    public String getUsdtry() {
        return usdtry;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list also show here.
     */
    public void setAgentQuantities(ArrayList<Quantity> agentQuantities) {
        this.agentQuantities = agentQuantities;
    }

    public void setClose(String close) {
        this.close = close;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEurtry(String eurtry) {
        this.eurtry = eurtry;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setSymbolQuantities(ArrayList<Quantity> symbolQuantities) {
        this.symbolQuantities = symbolQuantities;
    }

    public void setUsdtry(String usdtry) {
        this.usdtry = usdtry;
    }

    @Override
    public String toString() {
        return "SwapResponseItem{" +
                "date='" + date + '\'' +
                ", symbol='" + symbol + '\'' +
                ", symbolQuantities=" + symbolQuantities +
                ", agentQuantities=" + agentQuantities +
                ", usdtry='" + usdtry + '\'' +
                ", eurtry='" + eurtry + '\'' +
                ", close='" + close + '\'' +
                '}';
    }

}
