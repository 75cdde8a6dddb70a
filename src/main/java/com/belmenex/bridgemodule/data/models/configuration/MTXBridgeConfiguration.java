/*
 * Holds the top-level configuration reply: BaseResponse fields, a display text and the
 * per-exchange settings object. Neither field has an initializer, so a missing DisplayText or
 * ExchangeList key leaves null, and code that walks into exchangeList must check it first.
 */
package com.belmenex.bridgemodule.data.models.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belmenex.bridgemodule.models.response.BaseResponse;

public class MTXBridgeConfiguration extends BaseResponse {

    @Expose
    @SerializedName("DisplayText")
    private String displayText;

    @Expose
    @SerializedName("ExchangeList")
    private MTXBridgeExchangeList exchangeList;

    public String getDisplayText() {
        return displayText;
    }

    public MTXBridgeExchangeList getExchangeList() {
        return exchangeList;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setExchangeList(MTXBridgeExchangeList exchangeList) {
        this.exchangeList = exchangeList;
    }

}
