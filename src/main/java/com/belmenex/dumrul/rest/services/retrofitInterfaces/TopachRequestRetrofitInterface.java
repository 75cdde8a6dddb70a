/*
 * Retrofit declaration that fetches untyped JSON with an Authorization header from a
 * caller-supplied URL.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface TopachRequestRetrofitInterface {
    @GET
    Call<JsonObject> requestTopach(@Header("Authorization") String authorizationHeader, @Url String fullUrl);
}
