/*
 * Serializable Gson model of the core account record held inside AccountIdExtended. It holds
 * branch, currency, customer number, order, type and category, with Branch and Currency as nested
 * objects.
 */
package com.belmenex.bridgemodule.data.models.login.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Account implements Serializable {

    /**
     * Java serialization checks this value when it reads a stored instance. Changing it makes
     * earlier serialized forms fail to load.
     */
    private final static long serialVersionUID = -2773903653437162018L;

    @SerializedName("Branch")
    @Expose
    private Branch branch;
    @SerializedName("Category")
    @Expose
    private String category;
    @SerializedName("Currency")
    @Expose
    private Currency currency;
    /**
     * This is a primitive int, so a missing CustomerNumber key reads as 0, the same as an explicit
     * zero.
     */
    @SerializedName("CustomerNumber")
    @Expose
    private int customerNumber;
    /**
     * Declared as Object, so Gson fills it with whatever the JSON holds, such as a String, a
     * Double, a map or a list. Callers must check the type before using it.
     */
    @SerializedName("IBAN")
    @Expose
    private Object iBAN;
    @SerializedName("Order")
    @Expose
    private int order;
    @SerializedName("Type")
    @Expose
    private String type;

    public Branch getBranch() {
        return this.branch;
    }

    public String getCategory() {
        return this.category;
    }

    public Currency getCurrency() {
        return this.currency;
    }

    public int getCustomerNumber() {
        return this.customerNumber;
    }

    public Object getIBAN() {
        return this.iBAN;
    }

    public int getOrder() {
        return this.order;
    }

    public String getType() {
        return this.type;
    }

    public void setBranch(Branch branch) {
        this.branch = branch;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setCustomerNumber(int customerNumber) {
        this.customerNumber = customerNumber;
    }

    public void setIBAN(Object iBAN) {
        this.iBAN = iBAN;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setType(String type) {
        this.type = type;
    }

}
