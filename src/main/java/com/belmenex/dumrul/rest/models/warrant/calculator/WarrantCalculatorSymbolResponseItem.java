/*
 * Holds the input values Gson reads from JSON for one warrant symbol in the calculator. These are
 * the symbol, a reference date and a maturity date, and the underlying value, volatility, interest
 * rate, currency and dividend, each paired with a matching Step field. Fields are written directly
 * from the SerializedName keys. The getters and setters pass values through unchanged, with no
 * checks on ranges or on the order of the two dates.
 */
package com.belmenex.dumrul.rest.models.warrant.calculator;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class WarrantCalculatorSymbolResponseItem implements Serializable {
    @SerializedName("symbol")
    private String symbol;
    /**
     * Gson parses both Date fields with whatever date format its instance is configured with,
     * since this class sets none. A string in another format makes the whole parse throw.
     */
    @SerializedName("referenceDate")
    private Date referenceDate;
    /**
     * The JSON key is "maturity" while the field and accessors use maturityDate, so code that
     * works on the raw JSON must use the shorter key.
     */
    @SerializedName("maturity")
    private Date maturityDate;
    /**
     * Primitive doubles read 0.0 when their key is absent.
     */
    @SerializedName("underlyingValue")
    private double underlyingValue;
    @SerializedName("underlyingStep")
    private double underlyingStep;
    @SerializedName("volatility")
    private double volatility;
    @SerializedName("volatilityStep")
    private double volatilityStep;
    @SerializedName("interestRate")
    private double interestRate;
    @SerializedName("interestRateStep")
    private double interestRateStep;
    /**
     * Unlike their Step fields, currency and dividend are boxed Double, so they are null when the
     * JSON omits or nulls them. Assigning getCurrency() or getDividend() to a double then throws
     * NullPointerException.
     */
    @SerializedName("currency")
    private Double currency;
    @SerializedName("currencyStep")
    private double currencyStep;
    @SerializedName("dividend")
    private Double dividend;
    @SerializedName("dividendStep")
    private double dividendStep;

    public Double getCurrency() {
        return currency;
    }

    public double getCurrencyStep() {
        return currencyStep;
    }

    public Double getDividend() {
        return dividend;
    }

    public double getDividendStep() {
        return dividendStep;
    }

    public double getInterestRate() {
        return interestRate;
    }

    public double getInterestRateStep() {
        return interestRateStep;
    }

    public Date getMaturityDate() {
        return maturityDate;
    }

    public Date getReferenceDate() {
        return referenceDate;
    }

    public String getSymbol() {
        return symbol;
    }

    public double getUnderlyingStep() {
        return underlyingStep;
    }

    public double getUnderlyingValue() {
        return underlyingValue;
    }

    public double getVolatility() {
        return volatility;
    }

    public double getVolatilityStep() {
        return volatilityStep;
    }

    public void setCurrency(Double currency) {
        this.currency = currency;
    }

    public void setCurrencyStep(double currencyStep) {
        this.currencyStep = currencyStep;
    }

    public void setDividend(Double dividend) {
        this.dividend = dividend;
    }

    public void setDividendStep(double dividendStep) {
        this.dividendStep = dividendStep;
    }

    public void setInterestRate(double interestRate) {
        this.interestRate = interestRate;
    }

    public void setInterestRateStep(double interestRateStep) {
        this.interestRateStep = interestRateStep;
    }

    public void setMaturityDate(Date maturityDate) {
        this.maturityDate = maturityDate;
    }

    public void setReferenceDate(Date referenceDate) {
        this.referenceDate = referenceDate;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setUnderlyingStep(double underlyingStep) {
        this.underlyingStep = underlyingStep;
    }

    public void setUnderlyingValue(double underlyingValue) {
        this.underlyingValue = underlyingValue;
    }

    public void setVolatility(double volatility) {
        this.volatility = volatility;
    }

    public void setVolatilityStep(double volatilityStep) {
        this.volatilityStep = volatilityStep;
    }

    @Override
    public String toString() {
        // Dates print through Date.toString, which uses the JVM's default time zone, and symbol is
        // wrapped in single quotes.
        return "WarrantCalculatorSymbolResponseItem{" +
                "symbol='" + symbol + '\'' +
                ", referenceDate=" + referenceDate +
                ", maturityDate=" + maturityDate +
                ", underlyingValue=" + underlyingValue +
                ", underlyingStep=" + underlyingStep +
                ", volatility=" + volatility +
                ", volatilityStep=" + volatilityStep +
                ", interestRate=" + interestRate +
                ", interestRateStep=" + interestRateStep +
                ", currency=" + currency +
                ", currencyStep=" + currencyStep +
                ", dividend=" + dividend +
                ", dividendStep=" + dividendStep +
                '}';
    }
}
