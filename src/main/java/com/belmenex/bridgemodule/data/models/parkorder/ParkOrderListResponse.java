/*
 * Response model for a park-order list in which Gson reads the "Item" key into a list of
 * MTXBridgeItem rows. The list has no initializer, so getItems returns null until that key is read
 * or setItems is called.
 */
package com.belmenex.bridgemodule.data.models.parkorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import java.util.ArrayList;

public class ParkOrderListResponse extends BaseResponse {

    @Expose
    @SerializedName("Item")
    private ArrayList<MTXBridgeItem> items;

    public ArrayList<MTXBridgeItem> getItems() {
        return this.items;
    }

    public void setItems(ArrayList<MTXBridgeItem> items) {
        this.items = items;
    }
}
