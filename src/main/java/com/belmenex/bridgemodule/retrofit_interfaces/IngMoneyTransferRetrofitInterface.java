/*
 * Declares four Retrofit POST calls that each post the caller's map as form fields to the same
 * relative path and each parse a BaseResponse. On one base URL, only the fields sent distinguish
 * the requests on the wire.
 */
package com.belmenex.bridgemodule.retrofit_interfaces;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IngMoneyTransferRetrofitInterface {

    @FormUrlEncoded
    @POST(" ")
    Call<BaseResponse> moneyTransferConfirm(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<BaseResponse> moneyTransferExecute(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<BaseResponse> moneyTransferReceipt(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<BaseResponse> withdraw(@FieldMap Map<String, String> params);
}
