/*
 * Carries the position figures of a company card as boxed Doubles that Gson maps from JSON, and is
 * nested as the position field of CompanyCardResponseItem. The getters and setters only pass
 * values through, and nothing here checks or derives a figure. For example, curPosNet is stored as
 * sent and is not computed from curPosAsset and curPosLiability.
 */
package com.belmenex.dumrul.rest.models.companyCard;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CompanyCardPositionItem implements Serializable {

    /**
     * Every field is a Double rather than a double, so an absent or null JSON value stays null; a
     * caller that unboxes a getter result into double arithmetic must check for null first.
     */
    @SerializedName("curPosAsset")
    private Double curPosAsset;

    @SerializedName("curPosLiability")
    private Double curPosLiability;

    @SerializedName("curPosNet")
    private Double curPosNet;

    @SerializedName("derPosNet")
    private Double derPosNet;

    @SerializedName("masterAccountPosNet")
    private Double masterAccountPosNet;

    @SerializedName("noncacheLoan")
    private Double noncacheLoan;

    public Double getCurPosAsset() {
        return curPosAsset;
    }

    public Double getCurPosLiability() {
        return curPosLiability;
    }

    public Double getCurPosNet() {
        return curPosNet;
    }

    public Double getDerPosNet() {
        return derPosNet;
    }

    public Double getMasterAccountPosNet() {
        return masterAccountPosNet;
    }

    public Double getNoncacheLoan() {
        return noncacheLoan;
    }

    public void setCurPosAsset(Double curPosAsset) {
        this.curPosAsset = curPosAsset;
    }

    public void setCurPosLiability(Double curPosLiability) {
        this.curPosLiability = curPosLiability;
    }

    public void setCurPosNet(Double curPosNet) {
        this.curPosNet = curPosNet;
    }

    public void setDerPosNet(Double derPosNet) {
        this.derPosNet = derPosNet;
    }

    public void setMasterAccountPosNet(Double masterAccountPosNet) {
        this.masterAccountPosNet = masterAccountPosNet;
    }

    public void setNoncacheLoan(Double noncacheLoan) {
        this.noncacheLoan = noncacheLoan;
    }

    @NonNull
    @Override
    public String toString() {
        // Lists the fields in its own order, not in declaration order, and prints null for any
        // figure the response left out.
        return "CompanyCardPositionItem{" +
                ", curPosLiability=" + curPosLiability +
                ", curPosNet=" + curPosNet +
                ", masterAccountPosNet=" + masterAccountPosNet +
                ", curPosAsset=" + curPosAsset +
                ", derPosNet=" + derPosNet +
                ", noncacheLoan=" + noncacheLoan +
                '}';
    }
}
