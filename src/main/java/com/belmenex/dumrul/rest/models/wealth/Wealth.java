/*
 * Gson model for one entry carrying a description, a symbol and a numeric wealth value,
 * Serializable for Java serialization.
 */
package com.belmenex.dumrul.rest.models.wealth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Wealth implements Serializable {

    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("symbol")
    @Expose
    private String symbol;
    /**
     * Boxed Double so a missing or null JSON value stays null; unboxing getWealth() into a double
     * then throws NullPointerException.
     */
    @SerializedName("wealth")
    @Expose
    private Double wealth;

    public String getDescription() {
        return description;
    }

    public String getSymbol() {
        return symbol;
    }

    public Double getWealth() {
        return wealth;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setWealth(Double wealth) {
        this.wealth = wealth;
    }
}
