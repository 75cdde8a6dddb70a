/*
 * Retrofit service posting a JSON-RPC body and mapping the reply directly to BesKumulInfoAcc.
 */
package com.evrozo.osmanli.be.requests.retrofit.interfaces;

import com.evrozo.osmanli.be.models.besinfoacc.BesKumulInfoAcc;
import com.evrozo.osmanli.be.requests.retrofit.jsonrequest.JsonRPCRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface BesKumulIfoAccInterface {
    @POST
    @Headers(value = {"Content-type: application/json", "Accept: application/json"})
    Call<BesKumulInfoAcc> processRPC(@Url String url, @Body JsonRPCRequest request);
}
