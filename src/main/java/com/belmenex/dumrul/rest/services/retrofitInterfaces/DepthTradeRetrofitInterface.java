/*
 * Retrofit declaration that fetches a list of depth trades for a symbol. The count is an int that
 * is always sent as a query parameter.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.DepthTrade;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface DepthTradeRetrofitInterface {
    @GET
    Call<List<DepthTrade>> requestDepthTrade(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("symbol") String symbol, @Query("count") int count);
}
