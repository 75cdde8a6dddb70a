/*
 * Gson-mapped entry for one market: its code, a description and a numeric exchange ID, read and
 * written through plain accessors. Instances are gathered in the "Item" list of
 * MTXBridgeMarketList.
 */
package com.belmenex.bridgemodule.data.models.marketlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MTXBridgeMarketItem implements Serializable{


    @Expose
    @SerializedName("Description")
    private String description;
    @Expose
    @SerializedName("ExchangeID")
    private int exchangeID;
    @Expose
    @SerializedName("MarketCode")
    private String marketCode;


    public String getDescription() {
        return description;
    }

    public int getExchangeID() {
        return exchangeID;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExchangeID(int exchangeID) {
        this.exchangeID = exchangeID;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }
}
