/*
 * Gson-mapped response holding a success state, numeric code, description, session key, duration
 * and message type, each bound to a capitalised JSON key through its SerializedName annotation.
 * The class is a plain Serializable bean with matching getters and setters and a toString that
 * prints every field.
 */
package com.belmenex.bridgemodule.enums;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransferViopGuranteeResponse implements Serializable {
    /**
     * Boxed Boolean, so a response without a State key leaves this null. The int fields code and
     * duration default to 0 instead.
     */
    @SerializedName("State")
    private Boolean state;
    @SerializedName("Code")
    private int code;
    @SerializedName("Description")
    private String description;
    @SerializedName("SessionKey")
    private String sessionKey;
    @SerializedName("Duration")
    private int duration;
    @SerializedName("MsgType")
    private String messageType;

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public int getDuration() {
        return duration;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public Boolean getState() {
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

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setState(Boolean state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // Quotes the three string fields but not the numbers or the state, so a null string prints
        // as 'null'.
        return "TransferViopGuranteeResponse{" +
                "state=" + state +
                ", code=" + code +
                ", description='" + description + '\'' +
                ", sessionKey='" + sessionKey + '\'' +
                ", duration=" + duration +
                ", messageType='" + messageType + '\'' +
                '}';
    }
}
