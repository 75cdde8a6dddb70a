/*
 * Serializable table of strings: one header list plus rows, where each row is its own list of
 * cells. Plain getters, setters and toString.
 */
package com.belmenex.bridgemodule.data;

import java.io.Serializable;
import java.util.ArrayList;

public class ExtractItem implements Serializable
{

    private ArrayList<String> headers;
    /**
     * Each inner list is one row. Nothing here makes a row's length match the header count.
     */
    private ArrayList<ArrayList<String>> rowData;

    public ArrayList<String> getHeaders()
    {
        return headers;
    }

    public ArrayList<ArrayList<String>> getRowData()
    {
        return rowData;
    }

    public void setHeaders(ArrayList<String> headers)
    {
        this.headers = headers;
    }

    public void setRowData(ArrayList<ArrayList<String>> rowData)
    {
        this.rowData = rowData;
    }

    @Override
    public String toString()
    {
        // Null lists print as "null".
        return "ExtractItem{" +
                "headers=" + headers +
                ", rowData=" + rowData +
                '}';
    }
}
