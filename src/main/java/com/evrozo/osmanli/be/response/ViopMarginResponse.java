/*
 * Same layout as BankListResponse, holding an FXBankList array, an extra message and a
 * ResponseResult behind getters and setters.
 */
package com.evrozo.osmanli.be.response;

import com.evrozo.osmanli.be.models.FXBankList;
import com.evrozo.osmanli.be.models.ResponseResult;

public class ViopMarginResponse extends BaseResponse {
    private ResponseResult responseResult;
    private String extraMsg;
    private FXBankList[] bankLists;

    /**
     * ResponseResult starts non-null; the array and message start null.
     */
    public ViopMarginResponse() {
        responseResult = new ResponseResult();
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public FXBankList[] getBankLists() {
        return bankLists;
    }

    public void setBankLists(FXBankList[] bankLists) {
        this.bankLists = bankLists;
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
