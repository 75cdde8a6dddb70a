/*
 * Serializable bean holding a code, a name and five period values: daily, weekly, monthly,
 * fromNewYear and lastOneYear. All five are doubles that default to 0.0 when unset. The accessors
 * are plain, and toString lists the fields in declaration order.
 */
package com.evrozo.osmanli.be.models;

import java.io.Serializable;

public class FunKydItem implements Serializable {

    private String code;
    private String name;
    /**
     * Doubles cannot be null, so a value that was never set and a real zero both read as 0.0.
     */
    private double daily;
    private double weekly;
    private double monthly;
    private double fromNewYear;
    private double lastOneYear;

    public String getCode() {
        return code;
    }

    public double getDaily() {
        return daily;
    }

    public double getFromNewYear() {
        return fromNewYear;
    }

    public double getLastOneYear() {
        return lastOneYear;
    }

    public double getMonthly() {
        return monthly;
    }

    public String getName() {
        return name;
    }

    public double getWeekly() {
        return weekly;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDaily(double daily) {
        this.daily = daily;
    }

    public void setFromNewYear(double fromNewYear) {
        this.fromNewYear = fromNewYear;
    }

    public void setLastOneYear(double lastOneYear) {
        this.lastOneYear = lastOneYear;
    }

    public void setMonthly(double monthly) {
        this.monthly = monthly;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWeekly(double weekly) {
        this.weekly = weekly;
    }

    @Override
    public String toString() {
        return "FunKydItem{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", daily=" + daily +
                ", weekly=" + weekly +
                ", monthly=" + monthly +
                ", fromNewYear=" + fromNewYear +
                ", lastOneYear=" + lastOneYear +
                '}';
    }
}
