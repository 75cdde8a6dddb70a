/*
 * Risk message response holding a message text, its key and a list of type strings, each filled by
 * Gson from the JSON key in its @SerializedName.
 */
package com.belmenex.bridgemodule.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RiskMessageResponseItem extends BaseResponse
{
    @SerializedName("RiskMessage")
    private String riskMessage;
    @SerializedName("RiskMessageKey")
    private String riskMessageKey;
    /**
     * Has no initial value, so it is null when the RiskMessagesTypeList key is absent.
     */
    @SerializedName("RiskMessagesTypeList")
    private ArrayList<String> riskMessagesTypeList;

    public String getRiskMessage() {
        return riskMessage;
    }

    public String getRiskMessageKey() {
        return riskMessageKey;
    }

    public ArrayList<String> getRiskMessagesTypeList() {
        return riskMessagesTypeList;
    }

    public void setRiskMessage(String riskMessage) {
        this.riskMessage = riskMessage;
    }

    public void setRiskMessageKey(String riskMessageKey) {
        this.riskMessageKey = riskMessageKey;
    }

    public void setRiskMessagesTypeList(ArrayList<String> riskMessagesTypeList) {
        this.riskMessagesTypeList = riskMessagesTypeList;
    }
}
