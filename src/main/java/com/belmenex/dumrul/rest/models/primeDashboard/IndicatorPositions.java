/*
 * Groups three IndicatorPositionsItem objects under the JSON keys daily, fiveMin and sixtyMin
 * together with a symbol string; Gson fills all four fields from the payload, and callers read
 * them back through the getters.
 */
package com.belmenex.dumrul.rest.models.primeDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * indicator positions data model
 */
public class IndicatorPositions implements Serializable {

    /**
     * Any of the three items stays null when its key is missing from the JSON, so callers must
     * check each one before reading counts or lists from it.
     */
    @Expose
    @SerializedName("daily")
    private IndicatorPositionsItem daily;
    @Expose
    @SerializedName("fiveMin")
    private IndicatorPositionsItem fiveMin;
    @Expose
    @SerializedName("sixtyMin")
    private IndicatorPositionsItem sixtyMin;
    /**
     * symbol has a getter but no setter, so its value comes only from deserialization.
     */
    @Expose
    @SerializedName("symbol")
    private String symbol;

    /**
     * @return daily
     */
    public IndicatorPositionsItem getDaily() {
        return daily;
    }

    /**
     * @return fiveMin
     */
    public IndicatorPositionsItem getFiveMin() {
        return fiveMin;
    }

    /**
     * @return sixtyMin
     */
    public IndicatorPositionsItem getSixtyMin() {
        return sixtyMin;
    }

    /**
     * @return symbol
     */
    public String getSymbol() {
        return symbol;
    }

    /**
     * @param daily
     */
    public void setDaily(IndicatorPositionsItem daily) {
        this.daily = daily;
    }

    /**
     * @param fiveMin
     */
    public void setFiveMin(IndicatorPositionsItem fiveMin) {
        this.fiveMin = fiveMin;
    }

    /**
     * @param sixtyMin
     */
    public void setSixtyMin(IndicatorPositionsItem sixtyMin) {
        this.sixtyMin = sixtyMin;
    }

}
