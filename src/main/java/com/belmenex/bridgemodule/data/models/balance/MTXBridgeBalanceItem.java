/*
 * Holds one currency balance row as Gson reads it from JSON, with each field named after its JSON
 * key. Every field starts at an empty string or 0, so a key missing from the reply leaves that
 * default instead of null. Getters and setters pass values straight through with no checks or
 * conversion, and toString prints all six fields.
 */
package com.belmenex.bridgemodule.data.models.balance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MTXBridgeBalanceItem {

    @Expose
    @SerializedName("Currency")
    private String Currency = "";

    @Expose
    @SerializedName("Type")
    private String Type = "";

    @Expose
    @SerializedName("CashBalance")
    private double CashBalance = 0;

    @Expose
    @SerializedName("Blockage")
    private double Blockage = 0;

    @Expose
    @SerializedName("NetBalance")
    private double NetBalance = 0;

    @Expose
    @SerializedName("NetBalanceUSD")
    private double NetBalanceUSD = 0;

    public double getBlockage() {
        return Blockage;
    }

    public double getCashBalance() {
        return CashBalance;
    }

    public String getCurrency() {
        return Currency;
    }

    public double getNetBalance() {
        return NetBalance;
    }

    public double getNetBalanceUSD() {
        return NetBalanceUSD;
    }

    public String getType() {
        return Type;
    }

    public void setBlockage(double blockage) {
        Blockage = blockage;
    }

    public void setCashBalance(double cashBalance) {
        CashBalance = cashBalance;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public void setNetBalance(double netBalance) {
        NetBalance = netBalance;
    }

    public void setNetBalanceUSD(double netBalanceUSD) {
        NetBalanceUSD = netBalanceUSD;
    }

    public void setType(String type) {
        Type = type;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and doubles print through Java's default
        // conversion, so a currency set to null shows as Currency='null' and a zero blockage as
        // Blockage=0.0.
        return "MTXBridgeBalanceItem{" +
                "Currency='" + Currency + '\'' +
                ", Type='" + Type + '\'' +
                ", CashBalance=" + CashBalance +
                ", Blockage=" + Blockage +
                ", NetBalance=" + NetBalance +
                ", NetBalanceUSD=" + NetBalanceUSD +
                '}';
    }
}
