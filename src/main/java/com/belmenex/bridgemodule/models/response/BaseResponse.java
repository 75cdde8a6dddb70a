/*
 * Gson response base that gets result fields by extending MTXBridgeResult and also holds a
 * separate result object under the JSON key Result.
 */
package com.belmenex.bridgemodule.models.response;

import com.google.gson.annotations.SerializedName;
import com.belmenex.bridgemodule.data.models.MTXBridgeResult;

public class BaseResponse extends MTXBridgeResult {

    @SerializedName("Result")
    private MTXBridgeResult result;

    public MTXBridgeResult getResult() {
        return result;
    }

    public void setResult(MTXBridgeResult result) {
        this.result = result;
    }
}
