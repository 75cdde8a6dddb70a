/*
 * Declares one Retrofit endpoint that sends the caller's map as URL-encoded form fields in a POST
 * body and parses the reply as a BaseResponse.
 */
package com.belmenex.bridgemodule.retrofit_interfaces;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AgreementConfirmRetrofitInterface {

    @FormUrlEncoded
    @POST(" ")
    Call<BaseResponse> agreementConfirm(@FieldMap Map<String, String> params);
}
