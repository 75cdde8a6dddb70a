/*
 * Serializable Gson model of an accretion balance: a Currency, a masked value of unfixed type and
 * a numeric value.
 */
package com.belmenex.bridgemodule.data.models.login.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccretionBalance implements Serializable {

    /**
     * Java serialization matches stored instances against this value. Changing it stops earlier
     * serialized forms from loading.
     */
    private final static long serialVersionUID = -5964504249957239492L;

    @SerializedName("Currency")
    @Expose
    private Currency currency;
    @SerializedName("MaskedValue")
    @Expose
    private Object maskedValue;
    /**
     * This is a primitive double, so a missing Value key reads as 0.0 and cannot be told apart
     * from a real zero.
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
