/*
 * Retrofit declarations for fetching a list of bars for a symbol and period. The end bound is
 * optional and chosen by overload.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.Bar;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface BarRequestsRetrofitInterface {

    /**
     * count is a primitive int, so it is always sent as a query parameter. When it is omitted, the
     * server default cannot apply.
     */
    @GET
    Call<List<Bar>> requestBar(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("symbol") String symbol, @Query("period") String period, @Query("count") int count);

    /**
     * Adds end so the count bars are requested up to that point instead of the server's default
     * end.
     */
    @GET
    Call<List<Bar>> requestBar(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("symbol") String symbol, @Query("period") String period, @Query("count") int count, @Query("end") String end);
}
