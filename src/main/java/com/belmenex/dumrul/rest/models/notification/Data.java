/*
 * Carries the "data" part of a notification as four strings: action, alarmId, itemId and symbol.
 * Each is read from the JSON key of the same name. The no-argument constructor serves
 * deserialization, and the four-argument one builds an instance directly.
 */
package com.belmenex.dumrul.rest.models.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Data implements Serializable {

    @SerializedName("action")
    @Expose
    private String action;
    @SerializedName("alarmId")
    @Expose
    private String alarmId;
    @SerializedName("itemId")
    @Expose
    private String itemId;
    @SerializedName("symbol")
    @Expose
    private String symbol;

    public Data() {
    }

    /**
     * Arguments come in the order action, symbol, itemId, alarmId, which differs from the field
     * order. All are Strings, so swapped arguments still compile and would store values in the
     * wrong fields.
     */
    public Data(String action, String symbol, String itemId, String alarmId) {

        setAction(action);
        setSymbol(symbol);
        setItemId(itemId);
        setAlarmId(alarmId);

    }

    public String getAction() {
        return action;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
