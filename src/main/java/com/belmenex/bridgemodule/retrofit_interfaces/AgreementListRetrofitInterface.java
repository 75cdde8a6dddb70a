/*
 * Declares one Retrofit endpoint that posts the caller's map as URL-encoded form fields and parses
 * the reply into an AgreementListResponse. The returned Call does nothing until it is executed or
 * enqueued.
 */
package com.belmenex.bridgemodule.retrofit_interfaces;

import com.belmenex.bridgemodule.data.models.agreementlist.AgreementListResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AgreementListRetrofitInterface {

    @FormUrlEncoded
    @POST(" ")
    Call<AgreementListResponse> agreementList(@FieldMap Map<String, String> params);
}
