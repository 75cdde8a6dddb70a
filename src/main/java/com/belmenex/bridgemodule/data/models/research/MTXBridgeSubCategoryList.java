/*
 * Maps a response's List array into MTXBridgeSubCategory entries, on top of BaseResponse.
 */
package com.belmenex.bridgemodule.data.models.research;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import java.util.ArrayList;

public class MTXBridgeSubCategoryList extends BaseResponse {

    /**
     * Not initialised, so it is null when the List key is absent.
     */
    @SerializedName("List")
    @Expose
    private ArrayList<MTXBridgeSubCategory> list;

    public ArrayList<MTXBridgeSubCategory> getList() {
        return list;
    }

    public void setList(ArrayList<MTXBridgeSubCategory> list) {
        this.list = list;
    }
}
