/*
 * Gson model for one entry of the "fonbilgi" list in BesKumulInfoAcc, holding the fonkod,
 * fonaciklama and birikim values that Gson maps from the JSON keys named in @SerializedName.
 */
package com.evrozo.osmanli.be.models.besinfoacc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BesFonInformation {

    @SerializedName("birikim")
    @Expose
    private Double birikim;
    @SerializedName("fonaciklama")
    @Expose
    private String fonaciklama;
    @SerializedName("fonkod")
    @Expose
    private String fonkod;

    public Double getBirikim() {
        return birikim;
    }

    public String getFonaciklama() {
        return fonaciklama;
    }

    public String getFonkod() {
        return fonkod;
    }

    public void setBirikim(Double birikim) {
        this.birikim = birikim;
    }

    public void setFonaciklama(String fonaciklama) {
        this.fonaciklama = fonaciklama;
    }

    public void setFonkod(String fonkod) {
        this.fonkod = fonkod;
    }
}
