/*
 * Describes which columns each portfolio and order screen shows, as one ColumnInfo list per screen
 * type. Gson reads each list from the key named in its @SerializedName. Every field carries
 * @Expose, so the lists are still read when Gson is set to skip unexposed fields. An absent key
 * leaves its list null rather than empty, and the getters return the same list objects that were
 * set.
 */
package com.evrozo.osmanli.appconfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BridgeColumn {

    /**
     * The key equals the field name, so the annotation only pins the name against a renamed field
     * or a naming policy.
     */
    @SerializedName("stockPortfolio")
    @Expose
    private List<ColumnInfo> stockPortfolio = null;
    @SerializedName("stockOrder")
    @Expose
    private List<ColumnInfo> stockOrder = null;
    @SerializedName("viopPortfolio")
    @Expose
    private List<ColumnInfo> viopPortfolio = null;
    @SerializedName("viopOrder")
    @Expose
    private List<ColumnInfo> viopOrder = null;
    @SerializedName("fundPortfolio")
    @Expose
    private List<ColumnInfo> fundPortfolio = null;
    @SerializedName("fixedIncomePortfolio")
    @Expose
    private List<ColumnInfo> fixedIncomePortfolio = null;
    @SerializedName("besPortfolio")
    @Expose
    private List<ColumnInfo> besPortfolio = null;

    public List<ColumnInfo> getBesPortfolio() {
        return besPortfolio;
    }

    public List<ColumnInfo> getFixedIncomePortfolio() {
        return fixedIncomePortfolio;
    }

    public List<ColumnInfo> getFundPortfolio() {
        return fundPortfolio;
    }

    public List<ColumnInfo> getStockOrder() {
        return stockOrder;
    }

    public List<ColumnInfo> getStockPortfolio() {
        return stockPortfolio;
    }

    public List<ColumnInfo> getViopOrder() {
        return viopOrder;
    }

    public List<ColumnInfo> getViopPortfolio() {
        return viopPortfolio;
    }

    public void setBesPortfolio(List<ColumnInfo> besPortfolio) {
        this.besPortfolio = besPortfolio;
    }

    public void setFixedIncomePortfolio(List<ColumnInfo> fixedIncomePortfolio) {
        this.fixedIncomePortfolio = fixedIncomePortfolio;
    }

    public void setFundPortfolio(List<ColumnInfo> fundPortfolio) {
        this.fundPortfolio = fundPortfolio;
    }

    public void setStockOrder(List<ColumnInfo> stockOrder) {
        this.stockOrder = stockOrder;
    }

    public void setStockPortfolio(List<ColumnInfo> stockPortfolio) {
        this.stockPortfolio = stockPortfolio;
    }

    public void setViopOrder(List<ColumnInfo> viopOrder) {
        this.viopOrder = viopOrder;
    }

    public void setViopPortfolio(List<ColumnInfo> viopPortfolio) {
        this.viopPortfolio = viopPortfolio;
    }
}
