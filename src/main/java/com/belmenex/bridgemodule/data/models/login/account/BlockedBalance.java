/*
 * Serializable Gson model of a blocked balance: a Currency, a masked value of unfixed type and a
 * numeric amount.
 */
package com.belmenex.bridgemodule.data.models.login.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BlockedBalance implements Serializable {

    /**
     * Java serialization compares stored instances against this value. Changing it makes earlier
     * serialized forms unreadable.
     */
    private final static long serialVersionUID = -6346969314079598094L;

    @SerializedName("Currency")
    @Expose
    private Currency currency;
    @SerializedName("MaskedValue")
    @Expose
    private Object maskedValue;
    /**
     * This is a primitive double, so it defaults to 0.0 when Value is missing, the same as nothing
     * blocked.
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
