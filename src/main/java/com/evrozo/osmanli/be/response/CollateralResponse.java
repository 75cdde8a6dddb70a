/*
 * Same layout as BankListResponse but carrying an FXCollateralListItem array: a list, an extra
 * message and a ResponseResult on top of BaseResponse.
 */
package com.evrozo.osmanli.be.response;

import com.evrozo.osmanli.be.models.FXCollateralListItem;
import com.evrozo.osmanli.be.models.ResponseResult;

public class CollateralResponse extends BaseResponse {
    private ResponseResult responseResult;
    private String extraMsg;
    private FXCollateralListItem[] collateralListItems;

    /**
     * The eagerly created ResponseResult keeps getResponseResult non-null until setResponseResult
     * replaces it.
     */
    public CollateralResponse() {
        responseResult = new ResponseResult();
    }

    /**
     * Returns the stored array itself, so changes made by the caller show up here; it is null
     * until set.
     */
    public FXCollateralListItem[] getCollateralListItems() {
        return collateralListItems;
    }

    public void setCollateralListItems(FXCollateralListItem[] collateralListItems) {
        this.collateralListItems = collateralListItems;
    }

    public String getExtraMsg() {
        return extraMsg;
    }

    public void setExtraMsg(String extraMsg) {
        this.extraMsg = extraMsg;
    }

    public ResponseResult getResponseResult() {
        return responseResult;
    }

    public void setResponseResult(ResponseResult responseResult) {
        this.responseResult = responseResult;
    }
}
