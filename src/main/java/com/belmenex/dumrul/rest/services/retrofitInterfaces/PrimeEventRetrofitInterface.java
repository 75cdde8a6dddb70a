/*
 * Retrofit declarations for prime event lists. Four overloads choose whether to filter by symbol
 * and whether to cap the number of results.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.primeDashboard.PrimeEvent;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PrimeEventRetrofitInterface {
    @GET
    Call<List<PrimeEvent>> primeEvent(@Header("Authorization") String authorizationHeader, @Url String fullUrl);

    /**
     * The count is an int and always sent, so this overload always limits the result size.
     */
    @GET
    Call<List<PrimeEvent>> primeEvent(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("count") int count);

    /**
     * Symbol filter with no count, leaving the server to decide how many events come back.
     */
    @GET
    Call<List<PrimeEvent>> primeEvent(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("symbol") String symbol);

    @GET
    Call<List<PrimeEvent>> primeEvent(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("symbol") String symbol, @Query("count") int count);
}
