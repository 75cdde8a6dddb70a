/*
 * Declares two Retrofit POST calls on one relative path, each sending the caller's map as
 * URL-encoded form fields. One parses a ParkOrderListResponse, and the insert returns only a
 * BaseResponse.
 */
package com.belmenex.bridgemodule.retrofit_interfaces;

import com.belmenex.bridgemodule.data.models.parkorder.ParkOrderListResponse;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ParkOrderInterface {

    @FormUrlEncoded
    @POST(" ")
    Call<ParkOrderListResponse> getParkOrders(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<BaseResponse> insertParkOrder(@FieldMap Map<String, String> params);

}
