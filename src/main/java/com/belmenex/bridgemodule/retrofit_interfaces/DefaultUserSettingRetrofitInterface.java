/*
 * Declares two Retrofit POST calls on the same relative path, so on one base URL only their form
 * fields tell them apart. Reads parse a DefaultUserSettingResponse, while saveUpdateDelete returns
 * only a BaseResponse.
 */
package com.belmenex.bridgemodule.retrofit_interfaces;

import com.belmenex.bridgemodule.models.response.BaseResponse;
import com.belmenex.bridgemodule.models.response.settings.DefaultUserSettingResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DefaultUserSettingRetrofitInterface {

    @FormUrlEncoded
    @POST(" ")
    Call<DefaultUserSettingResponse> get(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<BaseResponse> saveUpdateDelete(@FieldMap Map<String, String> params);


}
