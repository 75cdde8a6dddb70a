/*
 * Common base for the response types. It holds server error details (code, flag, messages,
 * exception flag and error object) and a plain message. It also holds a client-side status, a
 * description, raw response data and a show-message switch. Subclasses add their payload fields,
 * and everything here is read and written only through getters and setters.
 */
package com.evrozo.osmanli.be.response;

public class BaseResponse {
    private String errCode;
    /**
     * Boxed Booleans stay null when unset, so unboxing errFlag or isException without a null check
     * throws NullPointerException.
     */
    private Boolean errFlag;
    private String errMsg;
    private String errMsgEx;
    /**
     * Fully qualified, so it names the models Error rather than java.lang.Error.
     */
    private com.evrozo.osmanli.be.models.Error error;
    private Boolean isException;
    private String msg;
    /**
     * New responses start as OK with an empty description and messages shown, so only failures
     * need to change these.
     */
    private ResponseStatus status = ResponseStatus.OK;
    private String description = "";
    private String responseData;
    private boolean showMessage = true;

    public String getDescription() {
        return this.description;
    }

    public String getErrCode() {
        return this.errCode;
    }

    public Boolean getErrFlag() {
        return this.errFlag;
    }

    public String getErrMsg() {
        return this.errMsg;
    }

    public String getErrMsgEx() {
        return this.errMsgEx;
    }

    public com.evrozo.osmanli.be.models.Error getError() {
        return this.error;
    }

    /**
     * Getter for isException; the name drops the is prefix.
     */
    public Boolean getException() {
        return this.isException;
    }

    public String getMsg() {
        return this.msg;
    }

    public String getResponseData() {
        return this.responseData;
    }

    public ResponseStatus getStatus() {
        return this.status;
    }

    public boolean isShowMessage() {
        return this.showMessage;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrFlag(Boolean errFlag) {
        this.errFlag = errFlag;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setErrMsgEx(String errMsgEx) {
        this.errMsgEx = errMsgEx;
    }

    public void setError(com.evrozo.osmanli.be.models.Error error) {
        this.error = error;
    }

    public void setException(Boolean isException) {
        this.isException = isException;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public void setShowMessage(boolean showMessage) {
        this.showMessage = showMessage;
    }

    public void setStatus(ResponseStatus status) {
        this.status = status;
    }
}
