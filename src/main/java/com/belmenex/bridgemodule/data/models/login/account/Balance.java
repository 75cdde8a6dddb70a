/*
 * Serializable Gson model of a balance: a Currency, a masked value of unfixed type and a numeric
 * amount.
 */
package com.belmenex.bridgemodule.data.models.login.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Balance implements Serializable {

    private final static long serialVersionUID = 1923796009719409975L;

    /**
     * Nested Currency object, left null when the Currency key is missing from the JSON.
     */
    @SerializedName("Currency")
    @Expose
    private Currency currency;
    @SerializedName("MaskedValue")
    @Expose
    private Object maskedValue;
    /**
     * This is a primitive double, so an absent Value reads as 0.0 and cannot be told apart from a
     * zero balance.
     */
    @SerializedName("Value")
    @Expose
    private double value;

    public Currency getCurrency() {
        return currency;
    }

    public Object getMaskedValue() {
        return maskedValue;
    }

    public double getValue() {
        return value;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setMaskedValue(Object maskedValue) {
        this.maskedValue = maskedValue;
    }

    public void setValue(double value) {
        this.value = value;
    }

}
