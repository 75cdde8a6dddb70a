/*
 * Response wrapper whose Item array Gson turns into MTXBridgeBranch records, each carrying its
 * bank, country and city IDs.
 */
package com.belmenex.bridgemodule.data.models.eft;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import java.util.ArrayList;

public class MTXBridgeBranchs extends BaseResponse {
    @SerializedName("Item")
    @Expose
    private ArrayList<MTXBridgeBranch> items;

    public MTXBridgeBranchs() {
    }

    public ArrayList<MTXBridgeBranch> getItems() {
        return items;
    }

    public void setItems(ArrayList<MTXBridgeBranch> items) {
        this.items = items;
    }
}
