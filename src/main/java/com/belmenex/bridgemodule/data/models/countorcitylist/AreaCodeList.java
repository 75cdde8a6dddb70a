/*
 * Holds one area-code entry that Gson fills from a JSON object with the keys Description, ID and
 * Type; CountryOrCityList keeps a list of these.
 */
package com.belmenex.bridgemodule.data.models.countorcitylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AreaCodeList implements Serializable{

    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("Type")
    @Expose
    private String type;

    public String getDescription() {
        return description;
    }

    public Integer getID() {
        return iD;
    }

    public String getType() {
        return type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setID(Integer iD) {
        this.iD = iD;
    }

    public void setType(String type) {
        this.type = type;
    }

}
