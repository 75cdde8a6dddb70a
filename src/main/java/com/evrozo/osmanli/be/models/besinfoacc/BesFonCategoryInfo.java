/*
 * Gson model for one entry of the "fonkategoribilgi" list in BesKumulInfoAcc, filled by Gson from
 * the JSON keys named in @SerializedName and read back through the getters.
 */
package com.evrozo.osmanli.be.models.besinfoacc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BesFonCategoryInfo {

    @SerializedName("birikim")
    @Expose
    private Double birikim;
    @SerializedName("fonktgri")
    @Expose
    private int fonktgri;
    @SerializedName("fonktgriack")
    @Expose
    private String fonktgriack;

    public Double getBirikim() {
        return birikim;
    }

    public int getFonktgri() {
        return fonktgri;
    }

    public String getFonktgriack() {
        return fonktgriack;
    }

    public void setBirikim(Double birikim) {
        this.birikim = birikim;
    }

    public void setFonktgri(int fonktgri) {
        this.fonktgri = fonktgri;
    }

    public void setFonktgriack(String fonktgriack) {
        this.fonktgriack = fonktgriack;
    }

}
