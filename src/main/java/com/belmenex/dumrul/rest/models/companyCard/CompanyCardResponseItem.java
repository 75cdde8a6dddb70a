/*
 * Models the full company card response: contact and description strings, two lists of
 * CompanyCardPartItem rows, one CompanyCardPositionItem and a total capital. Gson fills each field
 * by the JSON key in its annotation, so the Java field names can change freely but the annotation
 * strings must match the server's keys exactly. The nested types also implement Serializable,
 * which lets a whole card go through Java serialization.
 */
package com.belmenex.dumrul.rest.models.companyCard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CompanyCardResponseItem implements Serializable {

    /**
     * The JSON key is code while the Java side calls it symbol; getSymbol and setSymbol read and
     * write this field.
     */
    @SerializedName("code")
    private String symbol;

    @SerializedName("desc")
    private String description;

    @SerializedName("address")
    private String address;

    /**
     * Phone and fax are plain strings with no format check, so any text the server sends is kept
     * as it is.
     */
    @SerializedName("tel")
    private String phoneNo;

    @SerializedName("fax")
    private String faxNo;

    @SerializedName("activityArea")
    private String activityArea;

    @SerializedName("email")
    private String email;

    @SerializedName("website")
    private String webSite;

    @SerializedName("boardOfDirectors")
    private String boardOfDirectors;

    /**
     * Partners and participations share the CompanyCardPartItem shape; a missing key leaves the
     * list null rather than empty, so callers should check before iterating.
     */
    @SerializedName("partner")
    private ArrayList<CompanyCardPartItem> partners;

    @SerializedName("participation")
    private ArrayList<CompanyCardPartItem> participations;

    /**
     * This is a single object, not a list, and it is null when the response omits position.
     */
    @SerializedName("position")
    private CompanyCardPositionItem position;

    /**
     * Boxed, unlike the primitive capital in CompanyCardPartItem, so a missing total stays null
     * instead of becoming 0.0.
     */
    @SerializedName("capital")
    private Double capital;

    public String getActivityArea() {
        return activityArea;
    }

    public String getAddress() {
        return address;
    }

    public String getBoardOfDirectors() {
        return boardOfDirectors;
    }

    /**
     * There is no matching setter, so capital is written only when Gson deserializes the response.
     */
    public Double getCapital() {
        return capital;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public String getFaxNo() {
        return faxNo;
    }

    public ArrayList<CompanyCardPartItem> getParticipations() {
        return participations;
    }

    public ArrayList<CompanyCardPartItem> getPartners() {
        return partners;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public CompanyCardPositionItem getPosition() {
        return position;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getWebSite() {
        return webSite;
    }

    public void setActivityArea(String activityArea) {
        this.activityArea = activityArea;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBoardOfDirectors(String boardOfDirectors) {
        this.boardOfDirectors = boardOfDirectors;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFaxNo(String faxNo) {
        this.faxNo = faxNo;
    }

    public void setParticipations(ArrayList<CompanyCardPartItem> participations) {
        this.participations = participations;
    }

    public void setPartners(ArrayList<CompanyCardPartItem> partners) {
        this.partners = partners;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setPosition(CompanyCardPositionItem position) {
        this.position = position;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }

    @Override
    public String toString() {
        // The nested partners, participations and position print through their own toString, so
        // the output expands every part row and position figure inline.
        return "CompanyCardResponseItem{" +
                "symbol='" + symbol + '\'' +
                ", description='" + description + '\'' +
                ", address='" + address + '\'' +
                ", phoneNo='" + phoneNo + '\'' +
                ", faxNo='" + faxNo + '\'' +
                ", activityArea='" + activityArea + '\'' +
                ", email='" + email + '\'' +
                ", webSite='" + webSite + '\'' +
                ", boardOfDirectors='" + boardOfDirectors + '\'' +
                ", partners=" + partners +
                ", participations=" + participations +
                ", position=" + position +
                ", capital=" + capital +
                '}';
    }
}
