/*
 * Serializable Gson model of an available limit: a Currency, a masked value of unfixed type and a
 * numeric amount.
 */
package com.belmenex.bridgemodule.data.models.login.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AvailableLimit implements Serializable {

    private final static long serialVersionUID = 9140650404725676072L;

    @SerializedName("Currency")
    @Expose
    private Currency currency;
    /**
     * Declared as Object, so its runtime type follows the JSON: a String, a Double, a map or a
     * list.
     */
    @SerializedName("MaskedValue")
    @Expose
    private Object maskedValue;
    /**
     * This is a primitive double, so a missing Value key gives 0.0, which looks the same as a
     * limit of zero.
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
