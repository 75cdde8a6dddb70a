/*
 * Carries a response whose Item array Gson decodes into MTXBridgeItem objects, with the remaining
 * response fields inherited from BaseResponse.
 */
package com.belmenex.bridgemodule.data.models.customerrepresentative;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import java.util.ArrayList;

public class CustomerRepresentativeResponse extends BaseResponse {
    @SerializedName("Item")
    @Expose
    private ArrayList<MTXBridgeItem> items;

    public CustomerRepresentativeResponse() {
    }

    public ArrayList<MTXBridgeItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<MTXBridgeItem> items) {
        this.items = items;
    }
}
