/*
 * Sends the report-related HTTP calls of the bridge through Retrofit, one public method per
 * endpoint, all reached through a single shared instance. Each method first gets a parameter map
 * and service URL from ParameterMapHelpers for the login type and an endpoint code. It then adds
 * its own query fields, enqueues the call asynchronously and returns at once. Results reach the
 * caller only through the MTXBridgeListener: HTTP responses go to ResponseHelper.handleResponse
 * and transport failures go to ResponseHelper.handleError. Most endpoints pass the response body
 * through unchanged, while getSuggestions hands off to SuggestionCallback so the session key is
 * refreshed and the call can be replayed.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.models.report.ReportCategoriesResponseItem;
import com.belmenex.bridgemodule.data.models.research.MTXBridgeCategoryReportList;
import com.belmenex.bridgemodule.data.models.research.MTXBridgeReportDetailResponse;
import com.belmenex.bridgemodule.data.models.research.MTXBridgeSubCategoryList;
import com.belmenex.bridgemodule.data.models.suggestion.SuggestionResponseItem;
import com.belmenex.bridgemodule.helpers.ResponseHelper;
import com.belmenex.bridgemodule.helpers.parameter_map.ParameterMapHelpers;
import com.belmenex.bridgemodule.helpers.parameter_map.ReturnType;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.retrofit_interfaces.ReportRetrofitInterface;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportRequests extends BaseRequests {
    private static ReportRequests instance;

    /**
     * Lazily creates the instance on the first call and returns that same object afterwards; the
     * private constructor makes this the only way to obtain one.
     */
    public static ReportRequests getInstance() {
        if (instance == null)
            instance = new ReportRequests();
        return instance;
    }

    private ReportRequests() {
    }

    /**
     * Requests the latest status reports; filter and startDate are both optional, and each is left
     * out of the query when absent.
     */
    public void getLatestStatusReports(LoginType loginType, String filter, Date startDate, final MTXBridgeListener<MTXBridgeCategoryReportList> listener) {
        ReturnType returnType = ParameterMapHelpers.getLoginParameterMapAndUrl(loginType, "N6");

        // A null or empty filter sends no Filter field at all, rather than an empty one.
        if (filter != null && !filter.equals(""))
            returnType.getParametersMap().put("Filter", filter);

        if (startDate != null) {
            // Formats in the JVM default time zone as a four-digit year, two-digit month and
            // two-digit day with no separators, so the date goes out as eight digits.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            returnType.getParametersMap().put("StartDate", simpleDateFormat.format(startDate));
        }

        Callback<MTXBridgeCategoryReportList> callback = new Callback<MTXBridgeCategoryReportList>() {
            @Override
            public void onResponse(Call<MTXBridgeCategoryReportList> call, Response<MTXBridgeCategoryReportList> response) {
                // The identity mapping hands the parsed body to the listener as is.
                ResponseHelper.handleResponse(response, listener, r -> r);
            }

            @Override
            public void onFailure(Call<MTXBridgeCategoryReportList> call, Throwable t) {
                // Reached when no HTTP response arrived, such as on a network or conversion error,
                // not for error status codes.
                ResponseHelper.handleError(t, listener);
            }
        };

        // enqueue runs the request off the calling thread, so this method returns before any
        // listener callback fires.
        getRetrofitInterface(ReportRetrofitInterface.class, returnType.getServiceURL()).getLatestStatusReports(returnType.getParametersMap()).enqueue(callback);

    }


    /**
     * Fetches report categories and adds nothing beyond the login parameters.
     */
    public void getReportCategories(LoginType loginType, final MTXBridgeListener<ReportCategoriesResponseItem> listener){
        ReturnType returnType = ParameterMapHelpers.getLoginParameterMapAndUrl(loginType, "N0");

        Callback<ReportCategoriesResponseItem> callback = new Callback<ReportCategoriesResponseItem>() {
            @Override
            public void onResponse(Call<ReportCategoriesResponseItem> call, Response<ReportCategoriesResponseItem> response) {
                ResponseHelper.handleResponse(response, listener, responseItem -> responseItem);
            }

            @Override
            public void onFailure(Call<ReportCategoriesResponseItem> call, Throwable t) {
                ResponseHelper.handleError(t, listener);
            }
        };

        getRetrofitInterface(ReportRetrofitInterface.class, returnType.getServiceURL()).getReportCategories(returnType.getParametersMap()).enqueue(callback);

    }

    public void getSuggestions(LoginType loginType, final MTXBridgeListener<SuggestionResponseItem> listener){
        ReturnType returnType = ParameterMapHelpers.getLoginParameterMapAndUrl(loginType, "N5");
        // ExchangeID is fixed at "4" here rather than taken from the caller.
        returnType.getParametersMap().put("ExchangeID", "4");

        // SuggestionCallback keeps this instance, the listener and loginType, so a replay through
        // SuggestionSessionListener.resend can repeat this exact request.
        SuggestionCallback callback = new SuggestionCallback(this, listener, loginType);

        getRetrofitInterface(ReportRetrofitInterface.class, returnType.getServiceURL()).getSuggestions(returnType.getParametersMap()).enqueue(callback);
    }

    /**
     * Unlike getLatestStatusReports, filter is sent unconditionally and startDate arrives as an
     * already formatted string; startDate must not be null because equals is called on it, and an
     * empty string leaves StartDate out.
     */
    public void requestCategoryReportList(LoginType loginType, String filter, String startDate, final MTXBridgeListener<MTXBridgeCategoryReportList> listener) {
        ReturnType returnType = ParameterMapHelpers.getLoginParameterMapAndUrl(loginType,"N2");
        returnType.getParametersMap().put("Filter", filter);

        if (!startDate.equals(""))
            returnType.getParametersMap().put("StartDate", startDate);

        Callback<MTXBridgeCategoryReportList> callback = new Callback<MTXBridgeCategoryReportList>() {
            @Override
            public void onResponse(Call<MTXBridgeCategoryReportList> call, Response<MTXBridgeCategoryReportList> response) {
                ResponseHelper.handleResponse(response, listener, r -> r);
            }

            @Override
            public void onFailure(Call<MTXBridgeCategoryReportList> call, Throwable t) {
                ResponseHelper.handleError(t, listener);
            }
        };
        getRetrofitInterface(ReportRetrofitInterface.class, returnType.getServiceURL()).requestCategoryReportList(returnType.getParametersMap()).enqueue(callback);
    }

    /**
     * Fetches report detail, sending filter as given with no null or empty check, and delivers the
     * body unchanged.
     */
    public void requestReportDetail(LoginType loginType, String filter, final MTXBridgeListener<MTXBridgeReportDetailResponse> listener) {
        ReturnType returnType = ParameterMapHelpers.getLoginParameterMapAndUrl(loginType,"N4");
        returnType.getParametersMap().put("Filter", filter);

        Callback<MTXBridgeReportDetailResponse> callback = new Callback<MTXBridgeReportDetailResponse>() {
            @Override
            public void onResponse(Call<MTXBridgeReportDetailResponse> call, Response<MTXBridgeReportDetailResponse> response) {
                ResponseHelper.handleResponse(response, listener,r -> r);
            }

            @Override
            public void onFailure(Call<MTXBridgeReportDetailResponse> call, Throwable t) {
                ResponseHelper.handleError(t, listener);
            }
        };
        getRetrofitInterface(ReportRetrofitInterface.class, returnType.getServiceURL()).requestReportDetail(returnType.getParametersMap()).enqueue(callback);
    }

    /**
     * Same shape as requestReportDetail, with its own endpoint code and an
     * MTXBridgeSubCategoryList result.
     */
    public void requestSubCategoryList(LoginType loginType, String filter, final MTXBridgeListener<MTXBridgeSubCategoryList> listener) {
        ReturnType returnType = ParameterMapHelpers.getLoginParameterMapAndUrl(loginType,"N1");
        returnType.getParametersMap().put("Filter", filter);

        Callback<MTXBridgeSubCategoryList> callback = new Callback<MTXBridgeSubCategoryList>() {
            @Override
            public void onResponse(Call<MTXBridgeSubCategoryList> call, Response<MTXBridgeSubCategoryList> response) {
                ResponseHelper.handleResponse(response, listener, r -> r);
            }

            @Override
            public void onFailure(Call<MTXBridgeSubCategoryList> call, Throwable t) {
                ResponseHelper.handleError(t, listener);
            }
        };
        getRetrofitInterface(ReportRetrofitInterface.class, returnType.getServiceURL()).requestSubCategoryList(returnType.getParametersMap()).enqueue(callback);
    }
}
