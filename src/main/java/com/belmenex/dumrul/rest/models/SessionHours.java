/*
 * Data holder for a JSON object whose keys each map to a list of strings. Gson's @SerializedName
 * ties each of the seventeen fields to its key, and those keys may contain a slash that a Java
 * field name cannot. The getters and setters pass the lists straight through. A key missing from
 * the JSON leaves its field null, so callers must check before iterating. Implementing
 * Serializable lets Java serialization write the object, which works only while the list instances
 * inside are themselves serializable.
 */
package com.belmenex.dumrul.rest.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SessionHours implements Serializable {

    @Expose
    @SerializedName("BISTPP")
    private List<String> bISTPP = null;
    @Expose
    @SerializedName("BISTEX")
    private List<String> bISTEX = null;
    /**
     * The JSON key holds a slash, so the Java name drops it; renaming the field is harmless, but
     * changing the annotation string breaks the match with the JSON.
     */
    @Expose
    @SerializedName("BISTVIOP/CMF")
    private List<String> bISTVIOPCMF = null;
    @Expose
    @SerializedName("BISTVIOP/CRF")
    private List<String> bISTVIOPCRF = null;
    @Expose
    @SerializedName("BISTVIOP/INF")
    private List<String> bISTVIOPINF = null;
    @Expose
    @SerializedName("BISTVIOP/INO")
    private List<String> bISTVIOPINO = null;
    @Expose
    @SerializedName("BISTVIOP/ENF")
    private List<String> bISTVIOPENF = null;
    @Expose
    @SerializedName("BISTVIOP/SSF")
    private List<String> bISTVIOPSSF = null;
    @Expose
    @SerializedName("BISTVIOP/PMF")
    private List<String> bISTVIOPPMF = null;
    @Expose
    @SerializedName("BISTVIOP/SSO")
    private List<String> bISTVIOPSSO = null;
    @Expose
    @SerializedName("BISTVIOP/CRO")
    private List<String> bISTVIOPCRO = null;
    @Expose
    @SerializedName("BISTVIOP/FIF")
    private List<String> bISTVIOPFIF = null;
    @Expose
    @SerializedName("BISTVIOP/MTF")
    private List<String> bISTVIOPMTF = null;
    @Expose
    @SerializedName("BISTVIOP/ETF")
    private List<String> bISTVIOPETF = null;
    @Expose
    @SerializedName("BISTVIOP/ONF")
    private List<String> bISTVIOPONF = null;
    /**
     * CRFU and CRF are separate keys with separate lists; one name being a prefix of the other has
     * no effect on matching.
     */
    @Expose
    @SerializedName("BISTVIOP/CRFU")
    private List<String> bISTVIOPCRFU = null;
    @Expose
    @SerializedName("BISTVIOP/PMFU")
    private List<String> bISTVIOPPMFU = null;

    /**
     * The caller gets the very list held here, not a copy, so changes made to it show up in this
     * object.
     */
    public List<String> getBISTEX() {
        return bISTEX;
    }

    public List<String> getBISTPP() {
        return bISTPP;
    }

    public List<String> getBISTVIOPCMF() {
        return bISTVIOPCMF;
    }

    public List<String> getBISTVIOPCRF() {
        return bISTVIOPCRF;
    }

    public List<String> getBISTVIOPCRFU() {
        return bISTVIOPCRFU;
    }

    public List<String> getBISTVIOPCRO() {
        return bISTVIOPCRO;
    }

    public List<String> getBISTVIOPENF() {
        return bISTVIOPENF;
    }

    public List<String> getBISTVIOPETF() {
        return bISTVIOPETF;
    }

    public List<String> getBISTVIOPFIF() {
        return bISTVIOPFIF;
    }

    public List<String> getBISTVIOPINF() {
        return bISTVIOPINF;
    }

    public List<String> getBISTVIOPINO() {
        return bISTVIOPINO;
    }

    public List<String> getBISTVIOPMTF() {
        return bISTVIOPMTF;
    }

    public List<String> getBISTVIOPONF() {
        return bISTVIOPONF;
    }

    public List<String> getBISTVIOPPMF() {
        return bISTVIOPPMF;
    }

    public List<String> getBISTVIOPPMFU() {
        return bISTVIOPPMFU;
    }

    public List<String> getBISTVIOPSSF() {
        return bISTVIOPSSF;
    }

    public List<String> getBISTVIOPSSO() {
        return bISTVIOPSSO;
    }

    /**
     * Stores the caller's list reference as is; null is accepted and clears the field.
     */
    public void setBISTEX(List<String> bISTEX) {
        this.bISTEX = bISTEX;
    }

    public void setBISTPP(List<String> bISTPP) {
        this.bISTPP = bISTPP;
    }

    public void setBISTVIOPCMF(List<String> bISTVIOPCMF) {
        this.bISTVIOPCMF = bISTVIOPCMF;
    }

    public void setBISTVIOPCRF(List<String> bISTVIOPCRF) {
        this.bISTVIOPCRF = bISTVIOPCRF;
    }

    public void setBISTVIOPCRFU(List<String> bISTVIOPCRFU) {
        this.bISTVIOPCRFU = bISTVIOPCRFU;
    }

    public void setBISTVIOPCRO(List<String> bISTVIOPCRO) {
        this.bISTVIOPCRO = bISTVIOPCRO;
    }

    public void setBISTVIOPENF(List<String> bISTVIOPENF) {
        this.bISTVIOPENF = bISTVIOPENF;
    }

    public void setBISTVIOPETF(List<String> bISTVIOPETF) {
        this.bISTVIOPETF = bISTVIOPETF;
    }

    public void setBISTVIOPFIF(List<String> bISTVIOPFIF) {
        this.bISTVIOPFIF = bISTVIOPFIF;
    }

    public void setBISTVIOPINF(List<String> bISTVIOPINF) {
        this.bISTVIOPINF = bISTVIOPINF;
    }

    public void setBISTVIOPINO(List<String> bISTVIOPINO) {
        this.bISTVIOPINO = bISTVIOPINO;
    }

    public void setBISTVIOPMTF(List<String> bISTVIOPMTF) {
        this.bISTVIOPMTF = bISTVIOPMTF;
    }

    public void setBISTVIOPONF(List<String> bISTVIOPONF) {
        this.bISTVIOPONF = bISTVIOPONF;
    }

    public void setBISTVIOPPMF(List<String> bISTVIOPPMF) {
        this.bISTVIOPPMF = bISTVIOPPMF;
    }

    public void setBISTVIOPPMFU(List<String> bISTVIOPPMFU) {
        this.bISTVIOPPMFU = bISTVIOPPMFU;
    }

    public void setBISTVIOPSSF(List<String> bISTVIOPSSF) {
        this.bISTVIOPSSF = bISTVIOPSSF;
    }

    public void setBISTVIOPSSO(List<String> bISTVIOPSSO) {
        this.bISTVIOPSSO = bISTVIOPSSO;
    }

}
