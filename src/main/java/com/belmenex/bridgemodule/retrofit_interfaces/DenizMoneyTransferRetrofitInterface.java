/*
 * Declares two Retrofit POST calls on one relative path, each sending the caller's map as
 * URL-encoded form fields. The listing call parses a MoneyTransferResponse, and the transfer
 * itself returns only a BaseResponse.
 */
package com.belmenex.bridgemodule.retrofit_interfaces;

import com.belmenex.bridgemodule.data.models.moneytransfes.MoneyTransferResponse;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DenizMoneyTransferRetrofitInterface {

    @FormUrlEncoded
    @POST(" ")
    Call<MoneyTransferResponse> accountAndBalanceList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<BaseResponse> moneyTransfer(@FieldMap Map<String, String> params);

}
