/*
 * Models the top-level money income response: a date range held as raw strings, summed figures in
 * MoneyIncomesSums, and one MoneyIncomesAll entry for each row in the list under the all key. Gson
 * fills the fields by key. The list starts null and stays null when the key is absent, so callers
 * must check it before iterating.
 */
package com.belmenex.dumrul.rest.models.moneyIncomes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MoneyIncomes implements Serializable {

    @SerializedName("endDate")
    @Expose
    private String endDate;

    @SerializedName("startDate")
    @Expose
    private String startDate;

    @SerializedName("sums")
    @Expose
    private MoneyIncomesSums sums;

    @SerializedName("all")
    @Expose
    private List<MoneyIncomesAll> all = null;

    public List<MoneyIncomesAll> getAll() {
        return all;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public MoneyIncomesSums getSums() {
        return sums;
    }

    public void setAll(List<MoneyIncomesAll> all) {
        this.all = all;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setSums(MoneyIncomesSums sums) {
        this.sums = sums;
    }
}
