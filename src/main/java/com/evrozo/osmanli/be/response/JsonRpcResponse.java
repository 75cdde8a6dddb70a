/*
 * Standalone holder for the server error fields also found in BaseResponse: code, flag, messages,
 * error object, exception flag and a plain message. It lacks BaseResponse's status, description
 * and display switch. It is a separate type from the jsonrequest package's JsonRPCResponse, which
 * carries id and result instead.
 */
package com.evrozo.osmanli.be.response;

public class JsonRpcResponse {
    private String errCode;
    private Boolean errFlag;
    private String errMsg;
    private String errMsgEx;
    private Error error;
    /**
     * Boxed, so null means unset; unboxing a null returned by the getter throws
     * NullPointerException.
     */
    private Boolean isException;
    private String msg;

    public String getErrCode() {
        return this.errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public Boolean getErrFlag() {
        return this.errFlag;
    }

    public void setErrFlag(Boolean errFlag) {
        this.errFlag = errFlag;
    }

    public String getErrMsg() {
        return this.errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getErrMsgEx() {
        return this.errMsgEx;
    }

    public void setErrMsgEx(String errMsgEx) {
        this.errMsgEx = errMsgEx;
    }

    public Error getError() {
        return this.error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public Boolean getException() {
        return this.isException;
    }

    public void setException(Boolean isException) {
        this.isException = isException;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
