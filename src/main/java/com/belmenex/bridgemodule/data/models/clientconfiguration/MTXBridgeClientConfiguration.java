/*
 * Carries a client configuration reply: BaseResponse fields plus the Item array of generic items.
 * The list starts empty, so a reply without Item yields an empty list, not null.
 */
package com.belmenex.bridgemodule.data.models.clientconfiguration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import java.util.ArrayList;

public class MTXBridgeClientConfiguration extends BaseResponse {

    @Expose
    @SerializedName("Item")
    private ArrayList<MTXBridgeItem> item = new ArrayList<>();

    public ArrayList<MTXBridgeItem> getItem() {
        return item;
    }

    public void setItem(ArrayList<MTXBridgeItem> item) {
        this.item = item;
    }

}
