/*
 * Retrofit declarations for a symbol's dividend list, either bounded by start and end query
 * parameters or sent with the symbol alone.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.dividend.Dividend;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface DividendRequestsRetrofitInterface {
    /**
     * The dated and undated variants have separate names rather than overloads, so callers choose
     * the range form explicitly.
     */
    @GET
    Call<List<Dividend>> requestDividendDated(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("symbol") String symbol, @Query("start") String start, @Query("end") String end);

    @GET
    Call<List<Dividend>> requestDividendUnDated(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("symbol") String symbol);
}
