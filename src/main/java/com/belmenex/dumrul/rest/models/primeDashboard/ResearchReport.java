/*
 * Holds three ResearchReportItem records under the keys index, sector and symbol, so the same five
 * averages are given once each for the index, the sector and the symbol; each record is built by
 * Gson from its own nested object and is null if that key is missing.
 */
package com.belmenex.dumrul.rest.models.primeDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Research report model
 */
public class ResearchReport implements Serializable {

    /**
     * All three fields share one type, so the JSON value under each key must be an object with
     * ResearchReportItem's keys; a plain number or string there makes Gson fail to parse.
     */
    @Expose
    @SerializedName("index")
    private ResearchReportItem index;
    @Expose
    @SerializedName("sector")
    private ResearchReportItem sector;
    @Expose
    @SerializedName("symbol")
    private ResearchReportItem symbol;

    /**
     * @return index
     */
    public ResearchReportItem getIndex() {
        return index;
    }

    /**
     * @return sector
     */
    public ResearchReportItem getSector() {
        return sector;
    }

    /**
     * @return symbol
     */
    public ResearchReportItem getSymbol() {
        return symbol;
    }

    /**
     * @param index
     */
    public void setIndex(ResearchReportItem index) {
        this.index = index;
    }

    /**
     * @param sector
     */
    public void setSector(ResearchReportItem sector) {
        this.sector = sector;
    }

    /**
     * @param symbol
     */
    public void setSymbol(ResearchReportItem symbol) {
        this.symbol = symbol;
    }

}
