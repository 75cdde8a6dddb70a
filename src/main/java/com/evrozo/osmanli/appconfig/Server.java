/*
 * Holds the address strings of eleven backend servers behind plain accessors and prints itself as
 * JSON. disco and fiba have no setter; because they are private, they can be filled only from
 * inside this class or by reflection, as a JSON mapper does.
 */
package com.evrozo.osmanli.appconfig;

import com.google.gson.Gson;

public class Server {
    private String disco;
    private String crm;
    private String bes;
    private String fund;
    private String bridge;
    private String fiba;
    private String fx;
    private String option;
    private String stock;
    private String borsadirect;
    private String viop;

    public String getBes() {
        return bes;
    }

    public String getBorsadirect() {
        return borsadirect;
    }

    public String getBridge() {
        return bridge;
    }

    /**
     * The CRM query builder reads this each time it needs its connection URL, so the value should
     * be a full address.
     */
    public String getCrm() {
        return crm;
    }

    public String getDisco() {
        return disco;
    }

    public String getFiba() {
        return fiba;
    }

    public String getFund() {
        return fund;
    }

    public String getFx() {
        return fx;
    }

    public String getOption() {
        return option;
    }

    public String getStock() {
        return stock;
    }

    public String getViop() {
        return viop;
    }

    public void setBes(String bes) {
        this.bes = bes;
    }

    public void setBorsadirect(String borsadirect) {
        this.borsadirect = borsadirect;
    }

    public void setBridge(String bridge) {
        this.bridge = bridge;
    }

    public void setCrm(String crm) {
        this.crm = crm;
    }

    public void setFund(String fund) {
        this.fund = fund;
    }

    public void setFx(String fx) {
        this.fx = fx;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setViop(String viop) {
        this.viop = viop;
    }

    @Override
    public String toString() {
        // Builds a new Gson instance on every call and serializes the fields. Under Gson's default
        // settings, null addresses are left out of the output.
        return new Gson().toJson(this);
    }
}
