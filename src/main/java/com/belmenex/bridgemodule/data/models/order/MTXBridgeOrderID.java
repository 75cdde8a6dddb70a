/*
 * Gson-mapped set of identifiers for one order: a client order ID, two order IDs, a reference ID
 * and a parent ID. All are kept as strings with plain accessors.
 */
package com.belmenex.bridgemodule.data.models.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MTXBridgeOrderID implements Serializable {

    @Expose
    @SerializedName("ClOrdID")
    private String clOrdID;
    @Expose
    @SerializedName("OrderID")
    private String orderID;
    @Expose
    @SerializedName("OrderID2")
    private String orderID2;
    @Expose
    @SerializedName("RefOrderID")
    private String refOrderID;
    @Expose
    @SerializedName("ParentID")
    private String parentID;

    /**
     * Gives every ID a non-null default, so a fresh object can be read without null checks. When
     * Gson builds instances through this constructor, it keeps these defaults for keys absent from
     * the JSON, but an explicit JSON null overwrites them.
     */
    public MTXBridgeOrderID(){
        // An unset client order ID reads as "0", while the other unset IDs read as empty strings.
        clOrdID = "0";
        orderID = "";
        orderID2 = "";
        refOrderID = "";
        parentID = "";
    }


    public String getClOrdID() {
        return clOrdID;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getOrderID2() {
        return orderID2;
    }

    public String getParentID() {
        return parentID;
    }

    public String getRefOrderID() {
        return refOrderID;
    }

    public void setClOrdID(String clOrdID) {
        this.clOrdID = clOrdID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setOrderID2(String orderID2) {
        this.orderID2 = orderID2;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public void setRefOrderID(String refOrderID) {
        this.refOrderID = refOrderID;
    }

}
