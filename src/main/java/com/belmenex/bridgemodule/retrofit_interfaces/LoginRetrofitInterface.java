/*
 * Declares six Retrofit POST calls sharing one relative path, each posting the caller's map as
 * URL-encoded form fields. Two of them parse the same login data type, so that model must cover
 * both replies. The rest parse user, phone-list or plain base responses.
 */
package com.belmenex.bridgemodule.retrofit_interfaces;

import com.belmenex.bridgemodule.data.models.newuser.UserResult;
import com.belmenex.bridgemodule.models.response.BaseResponse;
import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;
import com.belmenex.bridgemodule.models.response.PhoneListResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginRetrofitInterface {

    @FormUrlEncoded
    @POST(" ")
    Call<MTXBridgeLoginData> login(@FieldMap Map<String, String> params);

    /**
     * Parses into the same MTXBridgeLoginData as login, so fields present in only one reply arrive
     * unset in the other.
     */
    @FormUrlEncoded
    @POST(" ")
    Call<MTXBridgeLoginData> accountList(@FieldMap Map<String, String> params);

    /**
     * Returns the same UserResult type as MTXBridgeRequestInterface.requestNewUser.
     */
    @FormUrlEncoded
    @POST(" ")
    Call<UserResult> saveUser(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<BaseResponse> customerApply(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST(" ")
    Call<BaseResponse> updateConsent(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<PhoneListResponse> phoneList (@FieldMap Map<String, String> params);
}
