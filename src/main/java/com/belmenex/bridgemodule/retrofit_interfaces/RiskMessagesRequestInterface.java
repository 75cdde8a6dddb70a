/*
 * Declares one Retrofit POST that sends the caller's map as URL-encoded form fields and parses the
 * reply as a RiskMessageResponseItem.
 */
package com.belmenex.bridgemodule.retrofit_interfaces;

import com.belmenex.bridgemodule.models.response.RiskMessageResponseItem;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RiskMessagesRequestInterface {

    @FormUrlEncoded
    @POST(" ")
    Call<RiskMessageResponseItem> getRiskMessages(@FieldMap Map<String, String> params);
}
