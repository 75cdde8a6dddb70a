/*
 * Holds one symbol's pivot analysis: a pivot value plus three resistance and three support levels,
 * all read by Gson from JSON. Every number is a boxed Double, so a level missing from the response
 * stays null rather than 0. The class is Serializable, so it can be passed whole between Android
 * components.
 */
package com.belmenex.dumrul.rest.models.pivotanalysis;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Pivot implements Serializable {

    @SerializedName("pivotValue")
    @Expose
    private Double pivotValue;
    @SerializedName("resistance1")
    @Expose
    private Double resistance1;
    @SerializedName("resistance2")
    @Expose
    private Double resistance2;
    @SerializedName("resistance3")
    @Expose
    private Double resistance3;
    /**
     * The support keys are capitalized ("Support1" to "Support3") while the resistance keys are
     * not. Gson matches names case-sensitively, so each annotation must match the JSON exactly.
     */
    @SerializedName("Support1")
    @Expose
    private Double support1;
    @SerializedName("Support2")
    @Expose
    private Double support2;
    @SerializedName("Support3")
    @Expose
    private Double support3;
    @SerializedName("symbol")
    @Expose
    private String symbol;

    /**
     * Gson uses this no-argument constructor before setting fields by reflection.
     */
    public Pivot() { }

    public Double getPivotValue() {
        return pivotValue;
    }

    public Double getResistance1() {
        return resistance1;
    }

    public Double getResistance2() {
        return resistance2;
    }

    public Double getResistance3() {
        return resistance3;
    }

    public Double getSupport1() {
        return support1;
    }

    public Double getSupport2() {
        return support2;
    }

    public Double getSupport3() {
        return support3;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setPivotValue(Double pivotValue) {
        this.pivotValue = pivotValue;
    }

    public void setResistance1(Double resistance1) {
        this.resistance1 = resistance1;
    }

    public void setResistance2(Double resistance2) {
        this.resistance2 = resistance2;
    }

    public void setResistance3(Double resistance3) {
        this.resistance3 = resistance3;
    }

    public void setSupport1(Double support1) {
        this.support1 = support1;
    }

    public void setSupport2(Double support2) {
        this.support2 = support2;
    }

    public void setSupport3(Double support3) {
        this.support3 = support3;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
