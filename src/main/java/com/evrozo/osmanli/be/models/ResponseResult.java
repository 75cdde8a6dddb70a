/*
 * Carries an operation result: an int status code meant to be one of the constants below, a
 * description, an untyped value, a message type and a vpCode, all mutable through setters with no
 * checks.
 */
package com.evrozo.osmanli.be.models;

public class ResponseResult {

    private String MsgType;

    public static final int UNKNOWN_STATE = 0;
    public static final int SUCCESSFUL = 1;
    public static final int UNSUCCESSFUL = 2;
    public static final int CONNECTION_ERROR = 3;
    public static final int UNEXPECTED_RESPONSE = 4;
    public static final int SESSION_EXPIRED = 5;
    public static final int UNKNOWN_ERROR = 6;
    public static final int EXPIRED_PASSWORD = 7;

    private String description;
    private int responseCode;
    private Object value;
    private int vpCode;

    public ResponseResult(String desc, int responseCode){
        this.description = desc;
        this.responseCode = responseCode;
    } 

    public String getDescription() {
        return description;
    }
    public String getMsgType() {
        return MsgType;
    }
    public int getResponseCode() { return responseCode; }
    /**
     * Returned as Object, so callers must cast it to the type the producer stored.
     */
    public Object getValue() {
        return value;
    }
    public int getVpCode() {
        return vpCode;
    }

    /**
     * Starts at UNSUCCESSFUL rather than the int default of UNKNOWN_STATE, so a result reads as
     * failed until setResponseCode changes it.
     */
    public ResponseResult() {
        responseCode = UNSUCCESSFUL;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMsgType(String MsgType) {
        this.MsgType = MsgType;
    }

    public void setResponseCode(int responseCode) {
         this.responseCode = responseCode;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setVpCode(int vpCode) {
        this.vpCode = vpCode;
    }
}
