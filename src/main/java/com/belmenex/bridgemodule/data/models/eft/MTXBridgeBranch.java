/*
 * Holds one branch record parsed by Gson, linking a branch to its bank, country and city by
 * integer IDs along with its name and code; MTXBridgeBranchs carries a list of these records.
 */
package com.belmenex.bridgemodule.data.models.eft;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MTXBridgeBranch {

    @SerializedName("Id")
    @Expose
    private int id;
    @SerializedName("BankId")
    @Expose
    private int bankId;
    @SerializedName("CountryId")
    @Expose
    private int countryId;
    @SerializedName("CityId")
    @Expose
    private int cityId;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Code")
    @Expose
    private String code;

    public MTXBridgeBranch() {
    }

    public int getBankId() {
        return bankId;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCode() {
        return code;
    }

    public int getCountryId() {
        return countryId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Quotes the two string fields but not the numbers; for example, id 7, bankId 2 and a null
     * code print as MTXBridgeBranch{id=7, bankId=2, ..., code='null'}.
     */
    @Override
    public String toString() {
        return "MTXBridgeBranch{" +
                "id=" + id +
                ", bankId=" + bankId +
                ", countryId=" + countryId +
                ", cityId=" + cityId +
                ", name='" + name + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
