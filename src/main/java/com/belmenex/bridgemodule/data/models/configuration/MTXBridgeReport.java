/*
 * Describes one report offered by an exchange: its title, type and command text, the column names
 * and column count, and three boolean flags for symbol, start date and end date. Gson fills it
 * from the Reports array of an exchange's settings; only columnName starts non-null, while the
 * strings are null and the flags false when their keys are missing.
 */
package com.belmenex.bridgemodule.data.models.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MTXBridgeReport {

    @Expose
    @SerializedName("Title")
    private String title;

    @Expose
    @SerializedName("Symbol")
    private boolean symbol;

    @Expose
    @SerializedName("ColumnName")
    private ArrayList<String> columnName = new ArrayList<>();

    @Expose
    @SerializedName("EndDate")
    private boolean endDate;

    @Expose
    @SerializedName("Type")
    private String type;

    /**
     * Read from ColumnNo separately from ColumnName; no code ties this count to the list size, so
     * the two can differ.
     */
    @Expose
    @SerializedName("ColumnNo")
    private int columnNo;

    @Expose
    @SerializedName("StartDate")
    private boolean startDate;

    @Expose
    @SerializedName("Command")
    private String command;

    public ArrayList<String> getColumnName() {
        return columnName;
    }

    public int getColumnNo() {
        return columnNo;
    }

    public String getCommand() {
        return command;
    }

    public boolean getEndDate() {
        return endDate;
    }

    public boolean getStartDate() {
        return startDate;
    }

    public boolean getSymbol() {
        return symbol;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setColumnName(ArrayList<String> columnName) {
        this.columnName = columnName;
    }

    public void setColumnNo(int columnNo) {
        this.columnNo = columnNo;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setEndDate(boolean endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(boolean startDate) {
        this.startDate = startDate;
    }

    public void setSymbol(boolean symbol) {
        this.symbol = symbol;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }



}
