/*
 * Serializable Gson model of the bank branch held by Account. It has a numeric code and condition
 * plus several descriptive fields of unfixed type.
 */
package com.belmenex.bridgemodule.data.models.login.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Branch implements Serializable {

    /**
     * Java serialization checks this value when it reads a stored instance. Changing it breaks
     * earlier serialized forms.
     */
    private final static long serialVersionUID = 2082878934434336539L;

    /**
     * BIC, City, GnmdUnit and Name are all typed Object. Gson stores a String, a Double, a map or
     * a list in them as the JSON dictates, so readers must check the type before casting.
     */
    @SerializedName("BIC")
    @Expose
    private Object bIC;
    @SerializedName("BranchCondition")
    @Expose
    private double branchCondition;
    @SerializedName("City")
    @Expose
    private Object city;
    /**
     * This is a primitive int, so a missing Code key reads as 0.
     */
    @SerializedName("Code")
    @Expose
    private int code;
    @SerializedName("GnmdUnit")
    @Expose
    private Object gnmdUnit;
    @SerializedName("Name")
    @Expose
    private Object name;

    public Object getBIC() {
        return bIC;
    }

    public double getBranchCondition() {
        return branchCondition;
    }

    public Object getCity() {
        return city;
    }

    public int getCode() {
        return code;
    }

    public Object getGnmdUnit() {
        return gnmdUnit;
    }

    public Object getName() {
        return name;
    }

    public void setBIC(Object bIC) {
        this.bIC = bIC;
    }

    public void setBranchCondition(double branchCondition) {
        this.branchCondition = branchCondition;
    }

    public void setCity(Object city) {
        this.city = city;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setGnmdUnit(Object gnmdUnit) {
        this.gnmdUnit = gnmdUnit;
    }

    public void setName(Object name) {
        this.name = name;
    }

}
