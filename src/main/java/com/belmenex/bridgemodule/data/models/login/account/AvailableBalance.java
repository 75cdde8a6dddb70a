/*
 * Serializable Gson model of an available balance: a Currency, a masked value of unfixed type and
 * a numeric amount.
 */
package com.belmenex.bridgemodule.data.models.login.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AvailableBalance implements Serializable {

    private final static long serialVersionUID = -8544291545877635592L;

    @SerializedName("Currency")
    @Expose
    private Currency currency;
    /**
     * Typed Object, so Gson stores a String, a Double, a map or a list as the JSON dictates, and
     * callers must check the type.
     */
    @SerializedName("MaskedValue")
    @Expose
    private Object maskedValue;
    /**
     * This is a primitive double, so it defaults to 0.0 when Value is absent, the same as a true
     * zero amount.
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
