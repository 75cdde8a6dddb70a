/*
 * Retrofit declarations for listing, reading, creating, toggling and deleting alarm rules. Each
 * response is read as a raw String, so any parsing is left to the caller, and every call needs the
 * full URL and Authorization header.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface AlarmRequestsRetrofitInterface {
    @GET
    Call<String> getAllRules(@Header("Authorization") String authorizationHeader, @Url String fullUrl);

    @GET
    Call<String> getRule(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("id") String id);

    /**
     * The rule is sent as a String request body. How it is encoded depends on the converter
     * registered with the Retrofit instance.
     */
    @POST
    Call<String> insertRule(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Body String body);

    /**
     * Sends no body; the boolean active flag travels as a query parameter (true or false) next to
     * the rule id.
     */
    @PUT
    Call<String> updateRule(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("active") boolean active, @Query("id") String id);

    @DELETE
    Call<String> deleteRule(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("id") String id);
}
