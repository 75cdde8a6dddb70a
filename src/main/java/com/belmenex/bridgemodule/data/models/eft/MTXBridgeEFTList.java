/*
 * Response wrapper whose Item array becomes a list of MTXBridgeEFTItem transfer records, beside
 * the fields inherited from BaseResponse.
 */
package com.belmenex.bridgemodule.data.models.eft;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import java.util.ArrayList;

public class MTXBridgeEFTList extends BaseResponse {
    @SerializedName("Item")
    @Expose
    private ArrayList<MTXBridgeEFTItem> items;

    public MTXBridgeEFTList() {
    }

    public ArrayList<MTXBridgeEFTItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<MTXBridgeEFTItem> items) {
        this.items = items;
    }

}
