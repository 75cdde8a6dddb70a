/*
 * One price bar read from JSON by Gson: date string, time in milliseconds, open, high, low, close,
 * volume, weighted average and total quantity. Each field is mapped by @SerializedName and marked
 * @Expose. The class implements Serializable, and getFullDate turns the millisecond time into a
 * Date.
 */
package com.belmenex.dumrul.rest.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Bar implements Serializable {
    /**
     * Raw date text from the service; it is kept apart from timeMillis and never parsed here.
     */
    @Expose
    @SerializedName("date")
    private String date;
    /**
     * Read from the JSON key "time"; getFullDate treats it as epoch milliseconds, and a missing
     * key leaves 0, the epoch start.
     */
    @Expose
    @SerializedName("time")
    private long timeMillis;
    @Expose
    @SerializedName("open")
    private double open;
    @Expose
    @SerializedName("high")
    private double high;
    @Expose
    @SerializedName("low")
    private double low;
    @Expose
    @SerializedName("close")
    private double close;
    @Expose
    @SerializedName("volume")
    private double volume;
    @Expose
    @SerializedName("weightedAverage")
    private double weightedAverage;
    @Expose
    @SerializedName("totalQuantity")
    private double totalQuantity;

    /**
     * No-argument constructor used by Gson and manual building; every field stays at its default
     * until set.
     */
    public Bar() {
    }

    public double getClose() {
        return this.close;
    }

    public String getDate() {
        return this.date;
    }

    /**
     * Builds a new Date from timeMillis on each call, so changing the returned Date does not touch
     * the bar.
     */
    public Date getFullDate() {
        Date date = null;

        try {
            date = new Date(getTimeMillis());
        } catch (Exception e) {
        }

        return date;
    }

    public double getHigh() {
        return this.high;
    }

    public double getLow() {
        return this.low;
    }

    public double getOpen() {
        return this.open;
    }

    public long getTimeMillis() {
        return this.timeMillis;
    }

    public double getTotalQuantity() {
        return this.totalQuantity;
    }

    public double getVolume() {
        return this.volume;
    }

    public double getWeightedAverage() {
        return this.weightedAverage;
    }

    public void setClose(double close) {
        this.close = close;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public void setTotalQuantity(double totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public void setWeightedAverage(double weightedAverage) {
        this.weightedAverage = weightedAverage;
    }
}
