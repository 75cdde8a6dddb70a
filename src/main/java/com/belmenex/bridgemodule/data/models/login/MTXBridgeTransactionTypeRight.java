/*
 * Gson model that links an exchange ID to its list of MTXBridgeRight entries. MTXBridgeAccountItem
 * keeps a list of these objects.
 */
package com.belmenex.bridgemodule.data.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MTXBridgeTransactionTypeRight {
    @Expose
    @SerializedName("ExchangeID")
    private String exchangeId;
    /**
     * No default list is created here, so this field is null when the Rights key is missing.
     */
    @Expose
    @SerializedName("Rights")
    private List<MTXBridgeRight> mtxBridgeRights;

    public String getExchangeId() {
        return exchangeId;
    }

    public List<MTXBridgeRight> getMtxBridgeRights() {
        return mtxBridgeRights;
    }

    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    public void setMtxBridgeRights(List<MTXBridgeRight> mtxBridgeRights) {
        this.mtxBridgeRights = mtxBridgeRights;
    }
}
