/*
 * Holds one row of a company card's capital table, which Gson fills from the JSON keys capital,
 * capitalPercent, cur and desc and which is read back through plain getters and setters.
 * CompanyCardResponseItem keeps two lists of these rows, and implementing Serializable lets a
 * whole card pass through Java serialization.
 */
package com.belmenex.dumrul.rest.models.companyCard;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CompanyCardPartItem implements Serializable {

    /**
     * This field is a primitive, so a response without this key leaves 0.0 rather than null, and
     * callers cannot tell a missing value from a real zero.
     */
    @SerializedName("capital")
    private double capital;

    @SerializedName("capitalPercent")
    private double capitalPercent;

    @SerializedName("cur")
    private String currency;

    @SerializedName("desc")
    private String description;

    public double getCapital() {
        return capital;
    }

    public double getCapitalPercent() {
        return capitalPercent;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public void setCapital(double capital) {
        this.capital = capital;
    }

    public void setCapitalPercent(double capitalPercent) {
        this.capitalPercent = capitalPercent;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @NonNull
    @Override
    public String toString() {
        return "CompanyCardPartItem{" +
                "description='" + description + '\'' +
                ", capital=" + capital +
                ", capitalPercent=" + capitalPercent +
                ", currency='" + currency + '\'' +
                '}';
    }
}
