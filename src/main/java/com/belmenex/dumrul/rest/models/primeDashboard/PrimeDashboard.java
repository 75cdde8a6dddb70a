/*
 * Is the top-level object for one dashboard payload: it ties a symbol, its sector and its index
 * code to five nested blocks (foreign positions, indicator positions, pivot analysis, research
 * report and trend meter), each of which Gson builds from its own nested JSON object. The
 * top-level keys are snake_case while the nested classes use camelCase keys; the explicit
 * @SerializedName values let both styles live in one payload, since they take precedence over any
 * field naming policy set on Gson.
 */
package com.belmenex.dumrul.rest.models.primeDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Prime dashboard model
 */
public class PrimeDashboard implements Serializable {

    /**
     * Any nested block absent from the payload stays null, so a caller must null-check, for
     * example, getTrendMeter() before reading its directions.
     */
    @Expose
    @SerializedName("foreign_positions")
    private ForeignPositions foreignPositions;
    @Expose
    @SerializedName("index_code")
    private String indexCode;
    @Expose
    @SerializedName("indicator_positions")
    private IndicatorPositions indicatorPositions;
    @Expose
    @SerializedName("pivot_analysis")
    private PivotAnalysis pivotAnalysis;
    @Expose
    @SerializedName("research_report")
    private ResearchReport researchReport;
    @Expose
    @SerializedName("sector")
    private String sector;
    /**
     * symbol here is a plain String, while ResearchReport's symbol is a ResearchReportItem object;
     * the same key name carries a different JSON shape at the two levels.
     */
    @Expose
    @SerializedName("symbol")
    private String symbol;
    @Expose
    @SerializedName("trend_meter")
    private TrendMeter trendMeter;


    public ForeignPositions getForeignPositions() {
        return foreignPositions;
    }

    public String getIndexCode() {
        return indexCode;
    }

    public IndicatorPositions getIndicatorPositions() {
        return indicatorPositions;
    }

    public PivotAnalysis getPivotAnalysis() {
        return pivotAnalysis;
    }

    public ResearchReport getResearchReport() {
        return researchReport;
    }

    public String getSector() {
        return sector;
    }

    public String getSymbol() {
        return symbol;
    }

    public TrendMeter getTrendMeter() {
        return trendMeter;
    }


    /**
     * @param foreignPositions
     */
    public void setForeignPositions(ForeignPositions foreignPositions) {
        this.foreignPositions = foreignPositions;
    }

    /**
     * @param indexCode
     */
    public void setIndexCode(String indexCode) {
        this.indexCode = indexCode;
    }

    /**
     * @param indicatorPositions
     */
    public void setIndicatorPositions(IndicatorPositions indicatorPositions) {
        this.indicatorPositions = indicatorPositions;
    }

    /**
     * @param pivotAnalysis
     */
    public void setPivotAnalysis(PivotAnalysis pivotAnalysis) {
        this.pivotAnalysis = pivotAnalysis;
    }

    /**
     * @param researchReport
     */
    public void setResearchReport(ResearchReport researchReport) {
        this.researchReport = researchReport;
    }

    /**
     * @param sector
     */
    public void setSector(String sector) {
        this.sector = sector;
    }

    /**
     * @param symbol
     */
    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    /**
     * set trend meter obj
     *
     * @param trendMeter
     */
    public void setTrendMeter(TrendMeter trendMeter) {
        this.trendMeter = trendMeter;
    }

}
