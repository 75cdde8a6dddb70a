/*
 * Public holder, with no accessors, of the four basic server error fields.
 */
package com.evrozo.osmanli.be.response;

public class BaseResponseError {
    public Boolean errFlag;
    public String errMsg;
    public String errMsgEx;
    public Boolean isException;
}
