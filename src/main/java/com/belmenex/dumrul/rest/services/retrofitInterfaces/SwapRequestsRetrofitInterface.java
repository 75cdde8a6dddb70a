/*
 * Retrofit declarations for swap data on a date, looked up either by agent or by symbol. Both
 * return a mutable ArrayList.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.swap.SwapResponseItem;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface SwapRequestsRetrofitInterface {

    /**
     * The agent and symbol variants share a response type and differ only in which query key
     * carries the filter.
     */
    @GET
    Call<ArrayList<SwapResponseItem>> swapWithAgent(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("agent") String agent, @Query("date") String date);

    @GET
    Call<ArrayList<SwapResponseItem>> swapWithSymbol(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("symbol") String symbol, @Query("date") String date);
}
