/*
 * Holds one report row read by Gson: a list of string fields, a record type, a subtype and a
 * symbol, each bound to its JSON key.
 */
package com.belmenex.bridgemodule.data.models.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MTXBridgeReportItem {

    /**
     * Initialised empty, so a row without a Fields key yields an empty list rather than null.
     */
    @SerializedName("Fields")
    @Expose
    private ArrayList<String> fields = new ArrayList<>();

    /**
     * Primitive, so a missing RecordType reads as 0, the same as an explicit 0.
     */
    @SerializedName("RecordType")
    @Expose
    private int recordType;

    @SerializedName("SubType")
    @Expose
    private int subType;

    @SerializedName("Symbol")
    @Expose
    private String Symbol;

    public ArrayList<String> getFields() {
        return fields;
    }

    public int getRecordType() {
        return recordType;
    }

    public int getSubType() {
        return subType;
    }

    public String getSymbol() {
        return Symbol;
    }

    public void setFields(ArrayList<String> fields) {
        this.fields = fields;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setSymbol(String symbol) {
        Symbol = symbol;
    }
}
