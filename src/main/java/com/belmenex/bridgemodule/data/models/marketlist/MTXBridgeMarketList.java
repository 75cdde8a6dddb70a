/*
 * Response type that adds the "Item" array of market entries to BaseResponse's shared fields, so
 * one Gson parse yields both.
 */
package com.belmenex.bridgemodule.data.models.marketlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import java.util.ArrayList;

public class MTXBridgeMarketList extends BaseResponse {

    @Expose
    @SerializedName("Item")
    private ArrayList<MTXBridgeMarketItem> marketItems;

    /**
     * Starts with an empty list, so a fresh instance never returns null here, and a reply without
     * "Item" keeps it empty. A JSON null, or setMarketItems(null), still replaces it with null.
     */
    public MTXBridgeMarketList(){
        marketItems = new ArrayList<>();
    }

    public ArrayList<MTXBridgeMarketItem> getMarketItems() {
        return marketItems;
    }

    public void setMarketItems(ArrayList<MTXBridgeMarketItem> marketItems) {
        this.marketItems = marketItems;
    }
}
