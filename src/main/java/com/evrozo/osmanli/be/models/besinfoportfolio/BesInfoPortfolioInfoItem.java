/*
 * Gson model for one portfolio row with a fund short name, a fund code and three numeric values,
 * mapped from the JSON keys named in @SerializedName. All three numbers are boxed Double, so
 * absent keys come through as null rather than 0.
 */
package com.evrozo.osmanli.be.models.besinfoportfolio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BesInfoPortfolioInfoItem {

    @SerializedName("besFonKisaAd")
    @Expose
    private String besFonKisaAd;

    @SerializedName("besFonKod")
    @Expose
    private String besFonKod;

    @SerializedName("payAdet")
    @Expose
    private Double payAdet;

    @SerializedName("sonFiyat")
    @Expose
    private Double sonFiyat;

    /**
     * The JSON key "tLDegeri", with its lowercase t, must match the server's spelling exactly; the
     * getter and setter use the capitalised TLDegeri form.
     */
    @SerializedName("tLDegeri")
    @Expose
    private Double tLDegeri;

    public String getBesFonKisaAd() {
        return besFonKisaAd;
    }

    public String getBesFonKod() {
        return besFonKod;
    }

    public Double getPayAdet() {
        return payAdet;
    }

    public Double getSonFiyat() {
        return sonFiyat;
    }

    public Double getTLDegeri() {
        return tLDegeri;
    }

    public void setBesFonKisaAd(String besFonKisaAd) {
        this.besFonKisaAd = besFonKisaAd;
    }

    public void setBesFonKod(String besFonKod) {
        this.besFonKod = besFonKod;
    }

    public void setPayAdet(Double payAdet) {
        this.payAdet = payAdet;
    }

    public void setSonFiyat(Double sonFiyat) {
        this.sonFiyat = sonFiyat;
    }

    public void setTLDegeri(Double tLDegeri) {
        this.tLDegeri = tLDegeri;
    }
}
