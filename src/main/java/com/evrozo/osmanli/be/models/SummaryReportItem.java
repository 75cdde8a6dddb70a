/*
 * Binds one summary line through Gson, renaming the JSON keys aCIKLAMA and tUTAR to description
 * and price; colorID has no annotation, so Gson matches it only under its own field name.
 */
package com.evrozo.osmanli.be.models;

import com.google.gson.annotations.SerializedName;

public class SummaryReportItem {
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    @SerializedName("aCIKLAMA")
    private String description;
    /**
     * A missing tUTAR key leaves price at 0.0, which cannot be told apart from a real zero.
     */
    @SerializedName("tUTAR")
    private double price;

    private int colorID;

    public int getColorID() {
        return colorID;
    }

    public void setColorID(int colorID) {
        this.colorID = colorID;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    
    @Override
    public String toString() {
        return "SummaryReportItem{" +
                "description='" + description + '\'' +
                ", price=" + price +
                ", colorID=" + colorID +
                '}';
    }
}
