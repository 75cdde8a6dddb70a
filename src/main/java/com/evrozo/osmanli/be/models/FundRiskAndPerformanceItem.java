/*
 * Holds one fund's best and worst monthly values along with its name and code as plain mutable
 * state. Each getter and setter reads or writes one field with no checks, and the class implements
 * Serializable so instances can go through Java serialization.
 */
package com.evrozo.osmanli.be.models;

import java.io.Serializable;

public class FundRiskAndPerformanceItem implements Serializable {
    public double getBestMonthValue() {
        return bestMonthValue;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public double getWorstMonthValue() {
        return worstMonthValue;
    }

    public void setBestMonthValue(double bestMonthValue) {
        this.bestMonthValue = bestMonthValue;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWorstMonthValue(double worstMonthValue) {
        this.worstMonthValue = worstMonthValue;
    }

    @Override
    public String toString() {
        // Builds a debug string of all four fields; a null name or code prints as the text null
        // rather than failing.
        return "FundRiskAndPerformanceItem{" +
                "bestMonthValue=" + bestMonthValue +
                ", worstMonthValue=" + worstMonthValue +
                ", name='" + name + '\'' +
                ", code='" + code + '\'' +
                '}';
    }

    private double bestMonthValue;
    private double worstMonthValue;
    private String name;
    private String code;
}
