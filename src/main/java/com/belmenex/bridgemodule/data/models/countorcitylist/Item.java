/*
 * Holds one named entry with an ID and a dial code, which Gson reads from the keys DialCode, Id
 * and Name inside CountryOrCityList's Item array.
 */
package com.belmenex.bridgemodule.data.models.countorcitylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Item implements Serializable{

    @SerializedName("DialCode")
    @Expose
    private Integer dialCode;
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Name")
    @Expose
    private String name;

    public Integer getDialCode() {
        return dialCode;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setDialCode(Integer dialCode) {
        this.dialCode = dialCode;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

}
