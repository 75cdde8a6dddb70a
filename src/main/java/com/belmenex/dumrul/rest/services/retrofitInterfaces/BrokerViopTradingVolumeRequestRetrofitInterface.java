/*
 * Retrofit declaration for broker VIOP trading volume, limited by a top count given as a query
 * parameter to the caller-supplied URL.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.brokerViopTradingVolume.BrokerViopTradingValumeResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface BrokerViopTradingVolumeRequestRetrofitInterface {

    @GET()
    Call<BrokerViopTradingValumeResponse> brokerViopTradingVolume(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("top") int top);
}
