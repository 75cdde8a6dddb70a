/*
 * Retrofit declaration for a discovery call that returns untyped JSON and sends no Authorization
 * header.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface DiscoveryRequestInterface {
    @GET
    Call<JsonObject> requestDiscovery(@Url String fullUrl);
}
