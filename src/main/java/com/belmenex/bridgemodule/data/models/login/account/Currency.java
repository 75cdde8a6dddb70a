/*
 * Serializable Gson model of a currency, used by Account and by the balance and limit classes. It
 * holds an int code plus four descriptive fields typed Object.
 */
package com.belmenex.bridgemodule.data.models.login.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Currency implements Serializable {

    private final static long serialVersionUID = 4875809919548626021L;

    /**
     * This is a primitive int, so a missing Code reads as 0, which cannot be told apart from a
     * currency sent with code zero.
     */
    @SerializedName("Code")
    @Expose
    private int code;
    /**
     * Typed Object, like Name, SwiftSymbol and Symbol, so Gson puts a String, a Double, a map or a
     * list here as the JSON dictates.
     */
    @SerializedName("ForeignName")
    @Expose
    private Object foreignName;
    @SerializedName("Name")
    @Expose
    private Object name;
    @SerializedName("SwiftSymbol")
    @Expose
    private Object swiftSymbol;
    @SerializedName("Symbol")
    @Expose
    private Object symbol;

    public int getCode() {
        return code;
    }

    public Object getForeignName() {
        return foreignName;
    }

    public Object getName() {
        return name;
    }

    public Object getSwiftSymbol() {
        return swiftSymbol;
    }

    public Object getSymbol() {
        return symbol;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setForeignName(Object foreignName) {
        this.foreignName = foreignName;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public void setSwiftSymbol(Object swiftSymbol) {
        this.swiftSymbol = swiftSymbol;
    }

    public void setSymbol(Object symbol) {
        this.symbol = symbol;
    }

}
