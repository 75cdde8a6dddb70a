/*
 * Reads a response's MainCategoryItemList array into ReportCategory objects.
 */
package com.belmenex.bridgemodule.data.models.report;

import com.google.gson.annotations.SerializedName;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import java.util.List;

public class ReportCategoriesResponseItem extends BaseResponse {

    /**
     * Has no initialiser or setter, so only Gson fills it, and it stays null when the key is
     * absent.
     */
    @SerializedName("MainCategoryItemList")
    private List<ReportCategory> reportCategories;

    public List<ReportCategory> getReportCategories() {
        return reportCategories;
    }
}
