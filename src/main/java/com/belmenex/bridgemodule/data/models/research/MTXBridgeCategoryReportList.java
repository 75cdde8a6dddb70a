/*
 * Maps a response's contentList array into MTXBridgeCategoryReport entries, on top of
 * BaseResponse.
 */
package com.belmenex.bridgemodule.data.models.research;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import java.util.ArrayList;

public class MTXBridgeCategoryReportList extends BaseResponse {

    /**
     * Not initialised, so it is null when the key is absent, unlike the empty default in
     * MTXBridgeReports.
     */
    @SerializedName("contentList")
    @Expose
    private ArrayList<MTXBridgeCategoryReport> contentList;

    public ArrayList<MTXBridgeCategoryReport> getContentList() {
        return contentList;
    }

    public void setContentList(ArrayList<MTXBridgeCategoryReport> contentList) {
        this.contentList = contentList;
    }
}
