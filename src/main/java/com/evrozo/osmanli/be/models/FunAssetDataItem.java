package com.evrozo.osmanli.be.models;

/**
 * One asset class of a fund's allocation (getFundAssetData): its name and share, and the colour
 * resource the chart and the list give it.
 */
public class FunAssetDataItem {
    private String key;
    private double value;
    private transient int colorID;

    public String getKey() {
        return key;
    }

    public double getValue() {
        return value;
    }

    public int getColorID() {
        return colorID;
    }

    public void setColorID(int colorID) {
        this.colorID = colorID;
    }
}
