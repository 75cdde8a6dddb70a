/*
 * Carries the foreign-positions block of the dashboard JSON as four boxed Double values that Gson
 * fills by key and that callers read or replace through plain getters and setters, with no checks
 * or derived values.
 */
package com.belmenex.dumrul.rest.models.primeDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * foreign positions model
 */
public class ForeignPositions implements Serializable {

    /**
     * Each field is a boxed Double, so a key absent from the JSON leaves it null rather than 0.0;
     * a caller that unboxes one, for example in arithmetic, must test for null first or get a
     * NullPointerException.
     */
    @Expose
    @SerializedName("annualChange")
    private Double annualChange;
    @Expose
    @SerializedName("monthlyChange")
    private Double monthlyChange;
    @Expose
    @SerializedName("percentageOfPosition")
    private Double percentageOfPosition;
    @Expose
    @SerializedName("weeklyChange")
    private Double weeklyChange;

    /**
     * @return annualChange
     */
    public Double getAnnualChange() {
        return annualChange;
    }

    /**
     * @return monthlyChange
     */
    public Double getMonthlyChange() {
        return monthlyChange;
    }

    /**
     * @return percentageOfPosition
     */
    public Double getPercentageOfPosition() {
        return percentageOfPosition;
    }

    /**
     * @return weeklyChange
     */
    public Double getWeeklyChange() {
        return weeklyChange;
    }

    /**
     * @param annualChange
     */
    public void setAnnualChange(Double annualChange) {
        this.annualChange = annualChange;
    }

    /**
     * @param monthlyChange
     */
    public void setMonthlyChange(Double monthlyChange) {
        this.monthlyChange = monthlyChange;
    }

    /**
     * @param percentageOfPosition
     */
    public void setPercentageOfPosition(Double percentageOfPosition) {
        this.percentageOfPosition = percentageOfPosition;
    }

    /**
     * @param weeklyChange
     */
    public void setWeeklyChange(Double weeklyChange) {
        this.weeklyChange = weeklyChange;
    }

}
