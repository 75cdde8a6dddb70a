/*
 * Maps a response's Content object into one MTXBridgeReportDetail, on top of BaseResponse.
 */
package com.belmenex.bridgemodule.data.models.research;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belmenex.bridgemodule.models.response.BaseResponse;

public class MTXBridgeReportDetailResponse extends BaseResponse {

    /**
     * Holds one object, not a list, and is null when Content is absent.
     */
    @SerializedName("Content")
    @Expose
    private MTXBridgeReportDetail contentList;

    public MTXBridgeReportDetail getContentList() {
        return contentList;
    }

    public void setContentList(MTXBridgeReportDetail contentList) {
        this.contentList = contentList;
    }
}
