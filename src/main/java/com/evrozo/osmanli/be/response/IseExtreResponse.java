/*
 * Carries an IseExtre array, an extra message and a ResponseResult through getters and setters,
 * beside BaseResponse's status fields.
 */
package com.evrozo.osmanli.be.response;

import com.evrozo.osmanli.be.models.IseExtre;
import com.evrozo.osmanli.be.models.ResponseResult;

public class IseExtreResponse extends BaseResponse {
    private ResponseResult responseResult;
    private String extraMsg;
    private IseExtre[] iseExtres;

    /**
     * Only ResponseResult is built here; the array and message remain null until their setters
     * run.
     */
    public IseExtreResponse() {
        responseResult = new ResponseResult();
    }

    public String getExtraMsg() {
        return extraMsg;
    }

    public void setExtraMsg(String extraMsg) {
        this.extraMsg = extraMsg;
    }

    /**
     * Returns the stored array itself.
     */
    public IseExtre[] getIseExtres() {
        return iseExtres;
    }

    public void setIseExtres(IseExtre[] iseExtres) {
        this.iseExtres = iseExtres;
    }

    public ResponseResult getResponseResult() {
        return responseResult;
    }

    public void setResponseResult(ResponseResult responseResult) {
        this.responseResult = responseResult;
    }
}
