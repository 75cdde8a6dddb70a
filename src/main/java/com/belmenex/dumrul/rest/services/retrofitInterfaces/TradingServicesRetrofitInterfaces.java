/*
 * Retrofit declaration for trading volume. It returns a single response item limited by an int top
 * parameter that is always sent.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.trading.TradingVolumeResponseItem;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface TradingServicesRetrofitInterfaces {

    @GET
    Call<TradingVolumeResponseItem> volume(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("top") int top);
}
