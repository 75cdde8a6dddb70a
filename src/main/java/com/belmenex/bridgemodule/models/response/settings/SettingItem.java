/*
 * Holds one setting entry (code, key, value and timestamp) bound to capitalised JSON keys; the
 * class implements Serializable.
 */
package com.belmenex.bridgemodule.models.response.settings;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SettingItem implements Serializable {
    @SerializedName("Code")
    private String code;

    @SerializedName("Key")
    private String key;

    @SerializedName("Value")
    private String value;

    /**
     * Primitive long, so it reads 0 when the JSON omits Timestamp or when the three-argument
     * constructor is used.
     */
    @SerializedName("Timestamp")
    private long timestamp;

    public SettingItem(String code, String key, String value) {
        this.code = code;
        this.key = key;
        this.value = value;

    }

    /**
     * Leaves every field at its default: null strings and a timestamp of 0.
     */
    public SettingItem() {

    }

    public String getCode() {
        return code;
    }

    public String getKey() {
        return key;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getValue() {
        return value;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Quotes the three strings and prints the timestamp as a bare number.
     */
    @Override
    public String toString() {
        return "SettingItem{" +
                "code='" + code + '\'' +
                ", key='" + key + '\'' +
                ", value='" + value + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }
}
