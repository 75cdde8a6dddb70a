/*
 * Maps a response's Item array into MTXBridgeReportItem rows, on top of BaseResponse.
 */
package com.belmenex.bridgemodule.data.models.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import java.util.ArrayList;

public class MTXBridgeReports extends BaseResponse {

    /**
     * Empty by default, so callers can iterate it even when Item is absent.
     */
    @SerializedName("Item")
    @Expose
    private ArrayList<MTXBridgeReportItem> reportItem = new ArrayList<>();

    public ArrayList<MTXBridgeReportItem> getReportItem() {
        return reportItem;
    }

    public void setReportItem(ArrayList<MTXBridgeReportItem> reportItem) {
        this.reportItem = reportItem;
    }
}
