/*
 * Retrofit declarations for fetching Akd data by symbol and for listing members. Every call takes
 * the Authorization header value and the full endpoint URL from the caller, so no base path is
 * fixed here.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.Member;
import com.belmenex.dumrul.rest.models.akd.Akd;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface AkdRequestsRetrofitInterface {

    @GET
    Call<Akd> requestAkd(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("symbol") String symbol, @Query("top") String top);

    /**
     * This overload adds start and end query parameters to select a range. Retrofit leaves out any
     * query parameter whose argument is null.
     */
    @GET
    Call<Akd> requestAkd(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("symbol") String symbol, @Query("start") String start, @Query("end") String end, @Query("top") String top);

    @GET
    Call<List<Member>> requestMembers(@Header("Authorization") String authorizationHeader, @Url String fullUrl);
}
