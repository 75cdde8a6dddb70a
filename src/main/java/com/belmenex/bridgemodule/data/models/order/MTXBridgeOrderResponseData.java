/*
 * Response model whose only content is the "ID" key, which Gson reads into an MTXBridgeOrderID
 * reached through getID and setID.
 */
package com.belmenex.bridgemodule.data.models.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belmenex.bridgemodule.models.response.BaseResponse;

public class MTXBridgeOrderResponseData extends BaseResponse {

    @Expose
    @SerializedName("ID")
    private MTXBridgeOrderID iD;

    public MTXBridgeOrderID getID() {
        return this.iD;
    }

    public void setID(MTXBridgeOrderID iD) {
        this.iD = iD;
    }
}
