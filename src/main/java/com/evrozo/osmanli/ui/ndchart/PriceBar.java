/*
 * A mutable bar with plain getters and setters and no checks: date stays null and every number 0.0
 * until set, and nothing enforces that high and low bound open and close.
 */
package com.evrozo.osmanli.ui.ndchart;

import java.util.Calendar;

/**
 * One OHLC bar with its volume, as the chart controller hands it to the chart.
 */
public class PriceBar {
    /**
     * Stored as given, so a caller that later changes the Calendar changes this bar's date too.
     */
    private Calendar date;
    private double open;
    private double high;
    private double low;
    private double close;
    private double volume;

    public Calendar getDate() {
        return date;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public double getOpen() {
        return open;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public double getHigh() {
        return high;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public double getLow() {
        return low;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public double getClose() {
        return close;
    }

    public void setClose(double close) {
        this.close = close;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }
}
