/*
 * Binds one symbol's detail record through Gson, mapping uppercase JSON keys such as SEMBOL and
 * TABAN onto camel-case fields, and implements Serializable so it can go through Java
 * serialization. Every value, prices included, is held as a String, so any arithmetic needs
 * parsing first. Accessors read or write single fields with no checks.
 */
package com.evrozo.osmanli.be.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SymbolDetail implements Serializable {
    /**
     * Key names must match the JSON exactly, including case; a key written as sembol would leave
     * symbol null.
     */
    @SerializedName("SEMBOL")
    private String symbol;
    /**
     * Kept as a String rather than a number, so an absent key gives null rather than zero, and
     * callers must parse the value before comparing.
     */
    @SerializedName("TABAN")
    private String taban;
    @SerializedName("TAVAN")
    private String tavan;
    @SerializedName("FIYATADIMI")
    private String fiyatAdimi;
    @SerializedName("ALIS")
    private String alis;
    @SerializedName("SATIS")
    private String satis;
    @SerializedName("KAPANIS")
    private String kapanis;
    @SerializedName("BRUTTAKAS")
    private String brutTakas;
    @SerializedName("KULLANIMFIYATI")
    private String kullanimFiyati;

    public String getAlis() {
        return alis;
    }

    public String getBrutTakas() {
        return brutTakas;
    }

    public String getFiyatAdimi() {
        return fiyatAdimi;
    }

    public String getKapanis() {
        return kapanis;
    }

    public String getKullanimFiyati() {
        return kullanimFiyati;
    }

    public String getSatis() {
        return satis;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getTaban() {
        return taban;
    }

    public String getTavan() {
        return tavan;
    }

    public void setAlis(String alis) {
        this.alis = alis;
    }

    public void setBrutTakas(String brutTakas) {
        this.brutTakas = brutTakas;
    }

    public void setFiyatAdimi(String fiyatAdimi) {
        this.fiyatAdimi = fiyatAdimi;
    }

    public void setKapanis(String kapanis) {
        this.kapanis = kapanis;
    }

    public void setKullanimFiyati(String kullanimFiyati) {
        this.kullanimFiyati = kullanimFiyati;
    }

    public void setSatis(String satis) {
        this.satis = satis;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTaban(String taban) {
        this.taban = taban;
    }

    public void setTavan(String tavan) {
        this.tavan = tavan;
    }

    @Override
    public String toString() {
        // Lists all nine fields in declaration order and prints null for any that were not set.
        return "SymbolDetail{" +
                "symbol='" + symbol + '\'' +
                ", taban='" + taban + '\'' +
                ", tavan='" + tavan + '\'' +
                ", fiyatAdimi='" + fiyatAdimi + '\'' +
                ", alis='" + alis + '\'' +
                ", satis='" + satis + '\'' +
                ", kapanis='" + kapanis + '\'' +
                ", brutTakas='" + brutTakas + '\'' +
                ", kullanimFiyati='" + kullanimFiyati + '\'' +
                '}';
    }
}
