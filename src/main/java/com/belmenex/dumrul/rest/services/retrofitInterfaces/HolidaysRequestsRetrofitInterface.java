/*
 * Retrofit declaration that fetches holidays as a list of strings between startdate and enddate
 * query parameters.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface HolidaysRequestsRetrofitInterface {
    @GET
    Call<ArrayList<String>> getHolidays(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("startdate") String startdate, @Query("enddate") String endDate);
}
