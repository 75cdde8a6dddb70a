/*
 * Carries an account string, an extra message and a ResponseResult through getters and setters,
 * next to BaseResponse's status fields.
 */
package com.evrozo.osmanli.be.response;

import com.evrozo.osmanli.be.models.ResponseResult;

public class FxLoginResponse extends BaseResponse {
    private ResponseResult responseResult;
    private String fxAccount;
    private String extraMsg;

    /**
     * Creating ResponseResult here lets callers read it without a null check unless a setter
     * stores null; fxAccount and extraMsg start null.
     */
    public FxLoginResponse() {
        responseResult = new ResponseResult();
    }

    public String getFxAccount() {
        return fxAccount;
    }

    public void setFxAccount(String fxAccount) {
        this.fxAccount = fxAccount;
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
