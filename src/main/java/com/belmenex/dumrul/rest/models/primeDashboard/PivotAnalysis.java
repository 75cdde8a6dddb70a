/*
 * Holds a pivot value with three resistance and three support levels, each a nullable Double that
 * Gson reads from the JSON and that callers read or replace through the getters and setters.
 */
package com.belmenex.dumrul.rest.models.primeDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * pivot analysis model for prime dashboard
 */
public class PivotAnalysis implements Serializable {

    @Expose
    @SerializedName("pivotValue")
    private Double pivotValue;
    /**
     * The resistance keys equal the field names, and nothing enforces any order between
     * resistance1, resistance2 and resistance3 or between them and pivotValue.
     */
    @Expose
    @SerializedName("resistance1")
    private Double resistance1;
    @Expose
    @SerializedName("resistance2")
    private Double resistance2;
    @Expose
    @SerializedName("resistance3")
    private Double resistance3;
    @Expose
    @SerializedName("Support1")
    private Double support1;
    @Expose
    @SerializedName("Support2")
    private Double support2;
    @Expose
    @SerializedName("Support3")
    private Double support3;

    /**
     * @return pivot value
     */
    public Double getPivotValue() {
        return pivotValue;
    }

    /**
     * @return resistance 1
     */
    public Double getResistance1() {
        return resistance1;
    }

    /**
     * @return resistance 2
     */
    public Double getResistance2() {
        return resistance2;
    }

    /**
     * @return resistance 3
     */
    public Double getResistance3() {
        return resistance3;
    }

    /**
     * @return support 1
     */
    public Double getSupport1() {
        return support1;
    }

    /**
     * @return support 2
     */
    public Double getSupport2() {
        return support2;
    }

    /**
     * @return support 3
     */
    public Double getSupport3() {
        return support3;
    }

    /**
     * @param pivotValue
     */
    public void setPivotValue(Double pivotValue) {
        this.pivotValue = pivotValue;
    }

    /**
     * @param resistance1
     */
    public void setResistance1(Double resistance1) {
        this.resistance1 = resistance1;
    }

    /**
     * @param resistance2
     */
    public void setResistance2(Double resistance2) {
        this.resistance2 = resistance2;
    }

    /**
     * @param resistance3
     */
    public void setResistance3(Double resistance3) {
        this.resistance3 = resistance3;
    }

    /**
     * @param support1
     */
    public void setSupport1(Double support1) {
        this.support1 = support1;
    }

    /**
     * @param support2
     */
    public void setSupport2(Double support2) {
        this.support2 = support2;
    }

    /**
     * @param support3
     */
    public void setSupport3(Double support3) {
        this.support3 = support3;
    }
}
