/*
 * Declares six Retrofit POST calls on one relative path, each posting the caller's map as
 * URL-encoded form fields. They fetch report categories, category and subcategory lists, report
 * details, latest status reports and suggestions, each parsed into its own research or report
 * model. On one base URL, only the fields sent tell the requests apart.
 */
package com.belmenex.bridgemodule.retrofit_interfaces;

import com.belmenex.bridgemodule.data.models.report.ReportCategoriesResponseItem;
import com.belmenex.bridgemodule.data.models.research.MTXBridgeCategoryReportList;
import com.belmenex.bridgemodule.data.models.research.MTXBridgeReportDetailResponse;
import com.belmenex.bridgemodule.data.models.research.MTXBridgeSubCategoryList;
import com.belmenex.bridgemodule.data.models.suggestion.SuggestionResponseItem;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ReportRetrofitInterface {

    /**
     * A null map, or a null key or value inside it, makes Retrofit throw when the request is
     * built.
     */
    @FormUrlEncoded
    @POST(" ")
    Call<ReportCategoriesResponseItem> getReportCategories(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<MTXBridgeCategoryReportList> requestCategoryReportList(@FieldMap Map<String, String > params);

    @FormUrlEncoded
    @POST(" ")
    Call<MTXBridgeReportDetailResponse> requestReportDetail(@FieldMap Map<String, String > params);

    @FormUrlEncoded
    @POST(" ")
    Call<MTXBridgeSubCategoryList> requestSubCategoryList(@FieldMap Map<String, String> params);

    /**
     * Parses the same MTXBridgeCategoryReportList as requestCategoryReportList, so both replies
     * must fit one model, and callers can share the code that reads them.
     */
    @FormUrlEncoded
    @POST(" ")
    Call<MTXBridgeCategoryReportList> getLatestStatusReports(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<SuggestionResponseItem> getSuggestions(@FieldMap Map<String, String> params);
}
