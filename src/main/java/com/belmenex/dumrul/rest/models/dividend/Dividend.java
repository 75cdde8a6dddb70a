/*
 * Describes one dividend-related record for a symbol, which Gson maps from JSON keys such as
 * bonus_issue and rights_issue. Every field carries @Expose as well as @SerializedName, so it is
 * still read when Gson is built to skip fields without @Expose. Unlike the company card and money
 * income models, this class does not implement Serializable.
 */
package com.belmenex.dumrul.rest.models.dividend;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Dividend {

    @SerializedName("symbol")
    @Expose
    private String symbol;
    /**
     * The date is kept as the raw string from the response; no parsing or format check happens
     * here.
     */
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * Every numeric field is a boxed Double, so a missing key yields null, and unboxing that null
     * throws NullPointerException.
     */
    @SerializedName("rate")
    @Expose
    private Double rate;
    @SerializedName("bonus_issue")
    @Expose
    private Double bonusIssue;
    @SerializedName("capital_reduction")
    @Expose
    private Double capitalReduction;
    @SerializedName("dividend")
    @Expose
    private Double dividend;
    @SerializedName("rights_issue")
    @Expose
    private Double rightsIssue;

    public Double getBonusIssue() {
        return bonusIssue;
    }

    public Double getCapitalReduction() {
        return capitalReduction;
    }

    public String getDate() {
        return date;
    }

    public Double getDividend() {
        return dividend;
    }

    public Double getRate() {
        return rate;
    }

    public Double getRightsIssue() {
        return rightsIssue;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setBonusIssue(Double bonusIssue) {
        this.bonusIssue = bonusIssue;
    }

    public void setCapitalReduction(Double capitalReduction) {
        this.capitalReduction = capitalReduction;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDividend(Double dividend) {
        this.dividend = dividend;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public void setRightsIssue(Double rightsIssue) {
        this.rightsIssue = rightsIssue;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, including any that are null.
        return "Dividend{" +
                "symbol='" + symbol + '\'' +
                ", date='" + date + '\'' +
                ", rate=" + rate +
                ", bonusIssue=" + bonusIssue +
                ", capitalReduction=" + capitalReduction +
                ", dividend=" + dividend +
                ", rightsIssue=" + rightsIssue +
                '}';
    }
}
