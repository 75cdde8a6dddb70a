/*
 * Gson-mapped amount for the used part of an overdraft: a currency, a numeric value and an untyped
 * masked form, each with a plain getter and setter.
 */
package com.belmenex.bridgemodule.data.models.login.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UsedLimit implements Serializable{



    private static final long serialVersionUID = -2419665407059744172L;
    @SerializedName("Currency")
    @Expose
    private Currency currency;
    @SerializedName("MaskedValue")
    @Expose
    private Object maskedValue;
    @SerializedName("Value")
    @Expose
    private double value;

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public Object getMaskedValue() {
        return maskedValue;
    }

    public void setMaskedValue(Object maskedValue) {
        this.maskedValue = maskedValue;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

}
