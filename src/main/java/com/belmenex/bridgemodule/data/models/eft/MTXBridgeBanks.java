/*
 * Response wrapper whose Item array becomes a list of MTXBridgeBank, alongside the fields it
 * inherits from BaseResponse.
 */
package com.belmenex.bridgemodule.data.models.eft;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import java.util.ArrayList;

public class MTXBridgeBanks extends BaseResponse{

    @SerializedName("Item")
    @Expose
    private ArrayList<MTXBridgeBank> items;

    public MTXBridgeBanks() {
    }

    public ArrayList<MTXBridgeBank> getItems() {
        return items;
    }

    public void setItems(ArrayList<MTXBridgeBank> items) {
        this.items = items;
    }

}
