/*
 * Retrofit declarations for balance data: a list of balance items for given symbols and periods,
 * and the balance parameters of a single symbol.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.balance.BalanceParameters;
import com.belmenex.dumrul.rest.models.balance.BalanceResponseItem;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface BalanceRetrofitInterface {

    /**
     * symbols and periods are passed as single strings, so the caller builds any multi-value form
     * itself.
     */
    @GET
    Call<List<BalanceResponseItem>> requestBalance(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("symbols") String symbols, @Query("periods") String periods);

    @GET()
    Call<BalanceParameters> requestBalanceParameters(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("symbol") String symbol);
}
