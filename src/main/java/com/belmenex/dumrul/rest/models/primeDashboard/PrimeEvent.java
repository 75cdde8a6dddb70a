package com.belmenex.dumrul.rest.models.primeDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One prime event of a symbol: its description and time, as on the event topic.
 */
public class PrimeEvent implements Serializable {

    @Expose
    @SerializedName("symbol")
    private String symbol;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("timestamp")
    private Long timestamp;

    public String getSymbol() {
        return symbol;
    }

    public String getDescription() {
        return description;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
