/*
 * Gson model of the whole GetKumulBilgiBirikim response that BesFonInfoRequest receives, carrying
 * totals, error markers and two nested lists of BesFonInformation and BesFonCategoryInfo.
 * BesFonInfoRequest reads getIsException and getErrFlag before handing the object to its listener.
 * If either flag is set, it reports an UnknownServiceException built from errMsgEx instead. Fields
 * are written only by Gson or the setters, and nothing here checks their values.
 */
package com.evrozo.osmanli.be.models.besinfoacc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BesKumulInfoAcc {

    /**
     * The primitive int fields, anapara and dkanapara, read 0 when their key is absent, while the
     * Double fields stay null. Only the Double fields can therefore tell a missing value apart
     * from zero.
     */
    @SerializedName("anapara")
    @Expose
    private int anapara;

    @SerializedName("birikim")
    @Expose
    private Double birikim;

    @SerializedName("dkanapara")
    @Expose
    private int dkanapara;

    @SerializedName("dkbirikim")
    @Expose
    private Double dkbirikim;

    @SerializedName("dkgetiri")
    @Expose
    private Double dkgetiri;

    /**
     * If this or isException is true, BesFonInfoRequest reports a failure rather than a success,
     * even though the HTTP call itself returned a body.
     */
    @SerializedName("errFlag")
    @Expose
    private boolean errFlag;

    /**
     * Used as the message of the UnknownServiceException raised for a flagged response, and may be
     * null if the server sends no text.
     */
    @SerializedName("errMsgEx")
    @Expose
    private String errMsgEx;

    @SerializedName("getiri")
    @Expose
    private Double getiri;

    @SerializedName("isException")
    @Expose
    private boolean isException;

    @SerializedName("sirketgetiri")
    @Expose
    private Double sirketgetiri;

    /**
     * Stays null, not empty, when the response lacks "fonbilgi", so callers must null-check before
     * iterating; the category list below behaves the same way.
     */
    @SerializedName("fonbilgi")
    @Expose
    private List<BesFonInformation> besFonInformation = null;

    @SerializedName("fonkategoribilgi")
    @Expose
    private List<BesFonCategoryInfo> besFonCategoryInfo = null;


    public int getAnapara() {
        return anapara;
    }

    public List<BesFonCategoryInfo> getBesFonCategoryInfo() {
        return besFonCategoryInfo;
    }

    public List<BesFonInformation> getBesFonInformation() {
        return besFonInformation;
    }

    public Double getBirikim() {
        return birikim;
    }

    public int getDkanapara() {
        return dkanapara;
    }

    public Double getDkbirikim() {
        return dkbirikim;
    }

    public Double getDkgetiri() {
        return dkgetiri;
    }

    public boolean getErrFlag() {
        return errFlag;
    }

    public String getErrMsgEx() {
        return errMsgEx;
    }

    public Double getGetiri() {
        return getiri;
    }

    public boolean getIsException() {
        return isException;
    }

    public Double getSirketgetiri() {
        return sirketgetiri;
    }

    public void setAnapara(int anapara) {
        this.anapara = anapara;
    }

    public void setBesFonCategoryInfo(List<BesFonCategoryInfo> besFonCategoryInfo) {
        this.besFonCategoryInfo = besFonCategoryInfo;
    }

    public void setBesFonInformation(List<BesFonInformation> besFonInformation) {
        this.besFonInformation = besFonInformation;
    }

    public void setBirikim(Double birikim) {
        this.birikim = birikim;
    }

    public void setDkanapara(int dkanapara) {
        this.dkanapara = dkanapara;
    }

    public void setDkbirikim(Double dkbirikim) {
        this.dkbirikim = dkbirikim;
    }

    public void setDkgetiri(Double dkgetiri) {
        this.dkgetiri = dkgetiri;
    }

    public void setErrFlag(boolean errFlag) {
        this.errFlag = errFlag;
    }

    public void setErrMsgEx(String errMsgEx) {
        this.errMsgEx = errMsgEx;
    }

    public void setGetiri(Double getiri) {
        this.getiri = getiri;
    }

    public void setIsException(boolean isException) {
        this.isException = isException;
    }

    public void setSirketgetiri(Double sirketgetiri) {
        this.sirketgetiri = sirketgetiri;
    }

}
