/*
 * Wraps a balance reply: Gson fills the inherited BaseResponse part and the Item array of balance
 * rows. The list has no initializer, so it stays null when Item is absent.
 */
package com.belmenex.bridgemodule.data.models.balance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import java.util.ArrayList;

public class MTXBridgeBalanceList extends BaseResponse {

    @Expose
    @SerializedName("Item")
    private ArrayList<MTXBridgeBalanceItem> items;

    public ArrayList<MTXBridgeBalanceItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<MTXBridgeBalanceItem> items) {
        this.items = items;
    }

}
