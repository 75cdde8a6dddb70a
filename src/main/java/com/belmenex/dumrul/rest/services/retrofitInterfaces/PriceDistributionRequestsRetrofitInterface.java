/*
 * Retrofit declarations for a symbol's price distribution, with an optional start and end range
 * chosen by overload.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.PriceDistribution;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PriceDistributionRequestsRetrofitInterface {
    @GET
    Call<List<PriceDistribution>> requestPriceDistribution(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("symbol") String symbol);

    /**
     * Adds start and end query parameters. Null values for both send the same query as the first
     * overload.
     */
    @GET
    Call<List<PriceDistribution>> requestPriceDistribution(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("symbol") String symbol, @Query("start") String start, @Query("end") String end);
}
