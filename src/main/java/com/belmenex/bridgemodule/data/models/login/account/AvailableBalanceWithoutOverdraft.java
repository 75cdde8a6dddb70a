/*
 * Serializable Gson model of the available balance without overdraft: a Currency, a masked value
 * of unfixed type and a numeric amount.
 */
package com.belmenex.bridgemodule.data.models.login.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AvailableBalanceWithoutOverdraft implements Serializable {

    /**
     * Java serialization checks this value when it reads a stored instance. Altering it breaks
     * loading of earlier serialized forms.
     */
    private final static long serialVersionUID = -5808378100037926574L;

    @SerializedName("Currency")
    @Expose
    private Currency currency;
    @SerializedName("MaskedValue")
    @Expose
    private Object maskedValue;
    /**
     * This is a primitive double, so it stays 0.0 when the Value key is missing and looks the same
     * as a real zero.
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
