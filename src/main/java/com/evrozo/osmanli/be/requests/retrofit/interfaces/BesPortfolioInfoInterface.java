/*
 * Same shape as BesKumulIfoAccInterface, but the reply is read into the generic JsonRPCResponse,
 * which leaves the result field for the caller to interpret.
 */
package com.evrozo.osmanli.be.requests.retrofit.interfaces;

import com.evrozo.osmanli.be.requests.retrofit.jsonrequest.JsonRPCRequest;
import com.evrozo.osmanli.be.requests.retrofit.jsonrequest.JsonRPCResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface BesPortfolioInfoInterface {
    @POST
    @Headers(value = {"Content-type: application/json", "Accept: application/json"})
    Call<JsonRPCResponse> processRPC(@Url String url, @Body JsonRPCRequest request);
}
