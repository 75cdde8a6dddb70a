/*
 * Serializable Gson model of one agreement entry: descriptive texts, activity and read flags,
 * confirmation status and the request and confirmation dates. Every value is kept as delivered,
 * and dates stay as unparsed strings. The class holds no logic beyond getters and setters.
 */
package com.belmenex.bridgemodule.data.models.agreementlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AgreementItem implements Serializable {

    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("Priority")
    private String priority;
    @Expose
    @SerializedName("Version")
    private String version;
    @Expose
    @SerializedName("Source")
    private String source;
    @Expose
    @SerializedName("Url")
    private String url;
    @Expose
    @SerializedName("Description")
    private String description;
    @Expose
    @SerializedName("Propriety")
    private String propriety;
    /**
     * Boxed Boolean, so an absent key stays null instead of false. Callers must null-check before
     * unboxing.
     */
    @Expose
    @SerializedName("IsActive")
    private Boolean isActive;
    @Expose
    @SerializedName("Code")
    private String code;
    @Expose
    @SerializedName("Compulsory")
    private String compulsory;
    /**
     * Held as raw text with no date parsing or format check.
     */
    @Expose
    @SerializedName("RequestDate")
    private String requestDate;
    /**
     * Boxed Integer, so a missing status stays null instead of 0, and unboxing it in a caller
     * throws NullPointerException.
     */
    @Expose
    @SerializedName("ConfirmationStatus")
    private Integer confirmationStatus;
    /**
     * Raw date text like requestDate, left null when the key is absent.
     */
    @Expose
    @SerializedName("ConfirmationDate")
    private String confirmationDate;
    @Expose
    @SerializedName("Id")
    private String id;
    /**
     * Boxed like isActive, so null means the key was missing, not false.
     */
    @Expose
    @SerializedName("IsRead")
    private Boolean isRead;

    /**
     * Every field starts null until Gson or a setter fills it.
     */
    public AgreementItem() {
    }

    public String getCode() {
        return code;
    }

    public String getCompulsory() {
        return compulsory;
    }

    public String getConfirmationDate() {
        return confirmationDate;
    }

    public Integer getConfirmationStatus() {
        return confirmationStatus;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    /**
     * May return null; comparing with Boolean.TRUE avoids unboxing a missing value.
     */
    public Boolean getIsActive() {
        return isActive;
    }

    /**
     * May return null for the same reason as getIsActive.
     */
    public Boolean getIsRead() {
        return isRead;
    }

    public String getName() {
        return name;
    }

    public String getPriority() {
        return priority;
    }

    public String getPropriety() {
        return propriety;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getSource() {
        return source;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompulsory(String compulsory) {
        this.compulsory = compulsory;
    }

    public void setConfirmationDate(String confirmationDate) {
        this.confirmationDate = confirmationDate;
    }

    public void setConfirmationStatus(Integer confirmationStatus) {
        this.confirmationStatus = confirmationStatus;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setPropriety(String propriety) {
        this.propriety = propriety;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
