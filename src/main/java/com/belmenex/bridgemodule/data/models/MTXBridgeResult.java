/*
 * Gson model for the status block of a bridge reply: success flag, numeric code, description,
 * session key, duration and message type. It is Serializable, so it can be passed through Java
 * serialization as well as JSON.
 */
package com.belmenex.bridgemodule.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MTXBridgeResult implements Serializable {

    /**
     * Primitive boolean, so it reads false both when the key is absent and when it is explicitly
     * false.
     */
    @Expose
    @SerializedName("State")
    private boolean state;
    /**
     * Stays 0 when "Code" is missing from the JSON.
     */
    @Expose
    @SerializedName("Code")
    private int code;
    @Expose
    @SerializedName("Description")
    private String description;
    @Expose
    @SerializedName("SessionKey")
    private String sessionKey;
    @Expose
    @SerializedName("Duration")
    private int duration;
    @Expose
    @SerializedName("MsgType")
    private String msgType;
    @SerializedName("Reserved")
    private String reserved;

    public MTXBridgeResult() {
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public int getDuration() {
        return duration;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getReserved() {
        return reserved;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public boolean getState() {
        return state;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setReserved(String reserved) {
        this.reserved = reserved;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setState(boolean state) {
        this.state = state;
    }


    /**
     * Lists every field except reserved.
     */
    @Override
    public String toString() {
        return "MTXBridgeResult{" +
                "state=" + state +
                ", code=" + code +
                ", description='" + description + '\'' +
                ", sessionKey='" + sessionKey + '\'' +
                ", duration=" + duration +
                ", msgType='" + msgType + '\'' +
                '}';
    }
}
