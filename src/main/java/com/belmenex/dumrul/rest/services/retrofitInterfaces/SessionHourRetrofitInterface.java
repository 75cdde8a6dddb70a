/*
 * Retrofit declaration for session hours on a given date. It sends no Authorization header.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.SessionHours;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface SessionHourRetrofitInterface {

    @GET
    Call<SessionHours> requestSessionHour(@Url String fullUrl, @Query("date") String date);
}
