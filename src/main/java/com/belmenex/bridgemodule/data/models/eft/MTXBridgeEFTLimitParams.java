/*
 * Response wrapper whose Item array Gson maps to a list of MTXBridgeItem, the same element type
 * that CustomerRepresentativeResponse uses.
 */
package com.belmenex.bridgemodule.data.models.eft;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import java.util.ArrayList;

public class MTXBridgeEFTLimitParams extends BaseResponse {

    @SerializedName("Item")
    @Expose
    private ArrayList<MTXBridgeItem> items;

    public MTXBridgeEFTLimitParams() {
    }

    public ArrayList<MTXBridgeItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<MTXBridgeItem> items) {
        this.items = items;
    }

}
