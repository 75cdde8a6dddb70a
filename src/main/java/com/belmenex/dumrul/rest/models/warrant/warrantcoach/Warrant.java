/*
 * Gson model pairing one underlying string with a list of symbols. It implements Serializable so
 * instances can go through Java serialization.
 */
package com.belmenex.dumrul.rest.models.warrant.warrantcoach;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Warrant implements Serializable {

    @SerializedName("underlying")
    @Expose
    private String underlying;
    /**
     * Null until it is set or deserialized, so a missing "symbols" key keeps it null and callers
     * must check before iterating.
     */
    @SerializedName("symbols")
    @Expose
    private List<String> symbols = null;

    public List<String> getSymbols() {
        return symbols;
    }

    public String getUnderlying() {
        return underlying;
    }

    public void setSymbols(List<String> symbols) {
        this.symbols = symbols;
    }

    public void setUnderlying(String underlying) {
        this.underlying = underlying;
    }

    @Override
    public String toString() {
        // Debug text only; a null list prints as "null".
        return "Warrant{" +
                "underlying='" + underlying + '\'' +
                ", symbols=" + symbols +
                '}';
    }
}
