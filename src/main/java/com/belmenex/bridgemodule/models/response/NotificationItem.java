/*
 * Serializable notification record that Gson fills from the JSON key in each @SerializedName, plus
 * a NotificationModel attached through its setter. toString prints every field, and the nested
 * NotificationStatus enum pairs each status with a numeric code.
 */
package com.belmenex.bridgemodule.models.response;

import com.google.gson.annotations.SerializedName;
import com.belmenex.bridgemodule.models.response.notification.NotificationModel;

import java.io.Serializable;

public class NotificationItem implements Serializable {

    /**
     * Dates and times arrive as plain strings and are stored without parsing.
     */
    @SerializedName("RecordID")
    private String recordID;
    @SerializedName("RecordDate")
    private String recordDate;
    @SerializedName("LastUpdate")
    private String lastUpdate;
    @SerializedName("ExpiresAt")
    private String expiresAt;
    @SerializedName("UserID")
    private String userID;
    /**
     * This is a boxed Integer, so it stays null rather than 0 when the key is missing, and the
     * same holds for UserMapRecordID.
     */
    @SerializedName("DeviceType")
    private Integer deviceType;
    @SerializedName("Text")
    private String text;
    @SerializedName("Parameters")
    private String parameters;
    /**
     * Gson matches enum constants by name, so the JSON must hold text such as NEW or READ; a
     * numeric value like 3 matches no constant and leaves the field null.
     */
    @SerializedName("Status")
    private NotificationStatus status;
    @SerializedName("MessageID")
    private String messageID;
    @SerializedName("UserMapRecordID")
    private Integer userMapRecordID;
    @SerializedName("PushID")
    private String pushID;

    private NotificationModel notificationModel;

    /**
     * Gson can create instances through this no-argument constructor.
     */
    public NotificationItem() {

    }

    public Integer getDeviceType() {
        return deviceType;
    }

    public String getExpiresAt() {
        return expiresAt;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getMessageID() {
        return messageID;
    }

    public NotificationModel getNotificationModel() {
        return notificationModel;
    }

    public String getParameters() {
        return parameters;
    }

    public String getPushID() {
        return pushID;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public String getRecordID() {
        return recordID;
    }

    public NotificationStatus getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }


    public String getUserID() {
        return userID;
    }

    public Integer getUserMapRecordID() {
        return userMapRecordID;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    public void setExpiresAt(String expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public void setNotificationModel(NotificationModel notificationModel) {
        this.notificationModel = notificationModel;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    public void setPushID(String pushID) {
        this.pushID = pushID;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public void setRecordID(String recordID) {
        this.recordID = recordID;
    }

    public void setStatus(NotificationStatus status) {
        this.status = status;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserMapRecordID(Integer userMapRecordID) {
        this.userMapRecordID = userMapRecordID;
    }

    @Override
    public String toString() {
        // Prints string fields in single quotes and puts blank lines around the model's own
        // toString, and null fields print as null.
        return "NotificationItem{" +
                "RecordID='" + recordID + '\'' +
                ", RecordDate='" + recordDate + '\'' +
                ", LastUpdate='" + lastUpdate + '\'' +
                ", ExpiresAt='" + expiresAt + '\'' +
                ", UserID='" + userID + '\'' +
                ", DeviceType=" + deviceType +
                ", Text='" + text + '\'' +
                ", Parameters='" + parameters + '\'' +
                ", notificationModel=\n\n" + notificationModel + "\n\n" +
                ", Status=" + status +
                ", MessageID='" + messageID + '\'' +
                ", UserMapRecordID=" + userMapRecordID +
                ", PushID='" + pushID + '\'' +
                '}';
    }

    /**
     * Gson reads and writes these constants by name, not by code. The numbers are only available
     * through getCode: READ.getCode() returns 3 and NONE returns -1.
     */
    public enum NotificationStatus {
        NONE(-1), NEW(0), DELETED(1), SENT(2), READ(3), CANCELED(4);
        /**
         * Set only by the constructor.
         */
        private int code;

        NotificationStatus(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
