/*
 * Groups the summary lines of a money income response, with one MoneyIncomesSumItem for each of
 * the all, BIST100, BIST30, BIST50 and rest keys. Each field is independent, and any group the
 * server leaves out stays null.
 */
package com.belmenex.dumrul.rest.models.moneyIncomes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MoneyIncomesSums implements Serializable {

    @SerializedName("all")
    @Expose
    private MoneyIncomesSumItem all;

    /**
     * The field names start with a lower-case b while the accessors use getBIST100-style names;
     * renaming the fields does not affect parsing as long as the annotation strings stay the same.
     */
    @SerializedName("BIST100")
    @Expose
    private MoneyIncomesSumItem bIST100;

    @SerializedName("BIST30")
    @Expose
    private MoneyIncomesSumItem bIST30;

    @SerializedName("BIST50")
    @Expose
    private MoneyIncomesSumItem bIST50;

    @SerializedName("rest")
    @Expose
    private MoneyIncomesSumItem rest;

    public MoneyIncomesSumItem getAll() {
        return all;
    }

    public MoneyIncomesSumItem getBIST100() {
        return bIST100;
    }

    public MoneyIncomesSumItem getBIST30() {
        return bIST30;
    }

    public MoneyIncomesSumItem getBIST50() {
        return bIST50;
    }

    public MoneyIncomesSumItem getRest() {
        return rest;
    }

    public void setAll(MoneyIncomesSumItem all) {
        this.all = all;
    }

    public void setBIST100(MoneyIncomesSumItem bIST100) {
        this.bIST100 = bIST100;
    }

    public void setBIST30(MoneyIncomesSumItem bIST30) {
        this.bIST30 = bIST30;
    }

    public void setBIST50(MoneyIncomesSumItem bIST50) {
        this.bIST50 = bIST50;
    }

    public void setRest(MoneyIncomesSumItem rest) {
        this.rest = rest;
    }
}
