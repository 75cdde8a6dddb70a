/*
 * Wraps a list of FundRiskAndPerformanceItem and a ResponseResult behind getters and setters, on
 * top of BaseResponse's status fields.
 */
package com.evrozo.osmanli.be.response;

import com.evrozo.osmanli.be.models.FundRiskAndPerformanceItem;
import com.evrozo.osmanli.be.models.ResponseResult;

import java.util.ArrayList;

public class FundRiskPerformanceResponse extends BaseResponse {
    private ResponseResult responseResult;
    private ArrayList<FundRiskAndPerformanceItem> fundRiskAndPerformanceItems;

    /**
     * ResponseResult is created up front; the item list stays null until
     * setFundRiskAndPerformanceItems is called.
     */
    public FundRiskPerformanceResponse() {
        responseResult = new ResponseResult();
    }

    /**
     * Hands back the stored list itself, not a copy.
     */
    public ArrayList<FundRiskAndPerformanceItem> getFundRiskAndPerformanceItems() {
        return fundRiskAndPerformanceItems;
    }

    public void setFundRiskAndPerformanceItems(ArrayList<FundRiskAndPerformanceItem> fundRiskAndPerformanceItems) {
        this.fundRiskAndPerformanceItems = fundRiskAndPerformanceItems;
    }

    public ResponseResult getResponseResult() {
        return responseResult;
    }

    public void setResponseResult(ResponseResult responseResult) {
        this.responseResult = responseResult;
    }
}
