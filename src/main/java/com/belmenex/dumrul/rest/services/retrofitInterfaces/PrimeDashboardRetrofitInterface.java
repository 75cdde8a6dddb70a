/*
 * Retrofit declaration that fetches the prime dashboard for one symbol from a caller-supplied URL
 * with an Authorization header.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.primeDashboard.PrimeDashboard;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PrimeDashboardRetrofitInterface {
    @GET
    Call<PrimeDashboard> primeDashboard(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("symbol") String symbol);
}
