/*
 * Declares two Retrofit POST calls on one relative path, each sending the caller's map as
 * URL-encoded form fields. Fetching notifications parses a NotificationListResponseItem, and
 * reporting read status returns only a BaseResponse.
 */
package com.belmenex.bridgemodule.retrofit_interfaces;

import com.belmenex.bridgemodule.models.response.BaseResponse;
import com.belmenex.bridgemodule.models.response.NotificationListResponseItem;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NotificationCenterRetrofitInterface {

    @FormUrlEncoded
    @POST(" ")
    Call<NotificationListResponseItem> getNotificationList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<BaseResponse> sendReadInfo(@FieldMap Map<String, String> params);
}
