/*
 * Market row in the "markets" table, with marketCode unique and two descriptions. descriptionEn is
 * read by Gson from the JSON key description_en and stored in the column descriptionEn. Fields
 * cache values that are loaded through Market_Proxy only while null. Setters pass values on to the
 * proxy, and applyChanges delegates to it.
 */
package com.belmenex.dumrul.rest.models;

import com.google.gson.annotations.SerializedName;
import com.evrozo.mobile.framework.data.storage.db.DBEntity;

import mobile.evrozo.com.database.Column;
import mobile.evrozo.com.database.Table;

@Table(name = "markets")
public class Market extends DBEntity<Market_Proxy> {

    @Column(isUnique = true, name = "marketCode")
    private String marketCode;
    @Column(name = "description")
    private String description;
    @SerializedName("description_en")
    @Column(name = "descriptionEn")
    private String descriptionEn;

    /**
     * The proxy is created first so every getter and setter can use it.
     */
    public Market() {
        dataBaseProxy = new Market_Proxy(this);
    }

    @Override
    public void applyChanges() {
        dataBaseProxy.applyChanges();
    }

    /**
     * A null field means not loaded, so the proxy is asked again on each call until it returns a
     * value.
     */
    public String getDescription() {
        if (this.description == null) {
            this.description = dataBaseProxy.getDescription();
        }

        return this.description;
    }

    public String getDescriptionEn() {
        if (this.descriptionEn == null) {
            this.descriptionEn = dataBaseProxy.getDescriptionEn();
        }

        return this.descriptionEn;
    }

    public String getMarketCode() {
        if (marketCode == null) {
            marketCode = dataBaseProxy.getMarketCode();
        }

        return marketCode;
    }

    public void setDescription(String description) {
        this.description = description;
        dataBaseProxy.setDescription(description);
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
        dataBaseProxy.setDescriptionEn(descriptionEn);
    }

    /**
     * The field is set before the proxy call, so getters return the new value without reading the
     * database.
     */
    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
        dataBaseProxy.setMarketCode(marketCode);
    }
}
