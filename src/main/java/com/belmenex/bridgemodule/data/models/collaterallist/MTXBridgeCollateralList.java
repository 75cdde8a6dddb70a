/*
 * Carries a collateral or account reply: BaseResponse fields plus an Item array that starts empty,
 * so an absent Item key gives an empty list rather than null.
 */
package com.belmenex.bridgemodule.data.models.collaterallist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import java.util.ArrayList;

public class MTXBridgeCollateralList extends BaseResponse {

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
