/*
 * Gson response that adds a list of plain account strings to BaseResponse's fields.
 */
package com.belmenex.bridgemodule.data.models.accountfx;

import com.google.gson.annotations.SerializedName;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import java.util.ArrayList;

public class MTXBridgeFXAccountListResponse extends BaseResponse {

    /**
     * Read from "AccountListEx"; it stays null, not empty, when that key is missing.
     */
    @SerializedName("AccountListEx")
    private ArrayList<String> mtxBridgeFXAccountList;

    public ArrayList<String> getMtxBridgeFXAccountList() {
        return mtxBridgeFXAccountList;
    }

    public void setMtxBridgeFXAccountList(ArrayList<String> mtxBridgeFXAccountList) {
        this.mtxBridgeFXAccountList = mtxBridgeFXAccountList;
    }
}
