/*
 * Holds one fund or index row parsed through Gson. Each annotated field names a fund_ key and an
 * index_ alternate, so the same class reads both payload shapes into one set of accessors. Fields
 * without an annotation bind to keys spelled exactly like the field. The checked flag is local
 * selection state and is not derived from any other field.
 */
package com.evrozo.osmanli.be.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActiveBesItem implements Serializable {

    /**
     * Gson reads either fund_code or index_code into this field but writes it back only as
     * fund_code. If both keys appear in one object, the one Gson reads last wins.
     */
    @SerializedName(value = "fund_code", alternate = "index_code")
    private String code;
    @SerializedName(value = "fund_daily", alternate = "index_daily")
    private double daily;
    /**
     * founder and index carry no annotation, so they bind to keys named founder and index exactly
     * as spelled.
     */
    private String founder;
    /**
     * Boxed, so an absent index stays null, while the double fields fall back to 0.0 when their
     * key is missing.
     */
    private Integer index;
    @SerializedName(value = "portfolio_manager")
    private String manager;
    /**
     * The annotation must keep the payload's montly spelling to match. The field and accessor
     * names can change without affecting parsing.
     */
    @SerializedName(value = "fund_montly", alternate = "index_montly")
    private double montly;
    @SerializedName(value = "fund", alternate = "index_name")
    private String name;
    @SerializedName(value = "fund_price", alternate = "index_price")
    private double price;
    /**
     * fund_kind has no index alternate, so index payloads leave type null.
     */
    @SerializedName(value = "fund_kind")
    private String type;
    @SerializedName(value = "fund_year_today", alternate = "index_year_today")
    private double yearToday;
    @SerializedName(value = "fund_yearly", alternate = "index_yearly")
    private double yearly;
    /**
     * Starts false on construction. It has no annotation, so Gson writes and reads it under the
     * key checked, and Java serialization carries it too.
     */
    private boolean checked=false;

    public String getCode() {
        return code;
    }

    public double getDaily() {
        return daily;
    }

    public String getFounder() {
        return founder;
    }

    public Integer getIndex() {
        return index;
    }

    public String getManager() {
        return manager;
    }

    public double getMontly() {
        return montly;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public double getYearToday() {
        return yearToday;
    }

    public double getYearly() {
        return yearly;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDaily(double daily) {
        this.daily = daily;
    }

    public void setFounder(String founder) {
        this.founder = founder;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public void setMontly(double montly) {
        this.montly = montly;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setYearToday(double yearToday) {
        this.yearToday = yearToday;
    }

    public void setYearly(double yearly) {
        this.yearly = yearly;
    }

    @Override
    public String toString() {
        return "ActiveBesItem{" +
                "founder='" + founder + '\'' +
                ", name='" + name + '\'' +
                ", manager='" + manager + '\'' +
                ", code='" + code + '\'' +
                ", type='" + type + '\'' +
                ", price=" + price +
                ", daily=" + daily +
                ", montly=" + montly +
                ", yearly=" + yearly +
                ", yearToday=" + yearToday +
                ", index=" + index +
                ", checked=" + checked +
                '}';
    }
}
