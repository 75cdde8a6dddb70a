/*
 * Leaf of the compass tree: a symbol code with its Risk level, listed under a StrikePrice. Risk is
 * the same type used by WarrantCalculatorResponseItem.
 */
package com.belmenex.dumrul.rest.models.warrant.compass;

import com.google.gson.annotations.SerializedName;
import com.belmenex.dumrul.rest.models.warrant.warrantcoach.Risk;

import java.io.Serializable;

public class WarrantCompassSymbol implements Serializable {

    @SerializedName("symbolCode")
    private String symbolCode;
    @SerializedName("riskLevel")
    private Risk riskLevel;

    public Risk getRiskLevel() {
        return riskLevel;
    }

    public String getSymbolCode() {
        return symbolCode;
    }

    public void setRiskLevel(Risk riskLevel) {
        this.riskLevel = riskLevel;
    }

    public void setSymbolCode(String symbolCode) {
        this.symbolCode = symbolCode;
    }

    @Override
    public String toString() {
        // symbolCode prints in single quotes, and riskLevel prints through Risk's own toString, or
        // as null when absent.
        return "WarrantCompassSymbol{" +
                "symbolCode='" + symbolCode + '\'' +
                ", riskLevel=" + riskLevel +
                '}';
    }
}
