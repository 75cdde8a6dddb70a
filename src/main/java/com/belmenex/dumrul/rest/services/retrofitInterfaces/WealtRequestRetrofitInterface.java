/*
 * Declares two Retrofit GET calls that return a list of Wealth entries for a symbol and amount.
 * One selects the range by a period value and the other by start and end date strings. Both take
 * the Authorization header value and a full endpoint through @Url.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.wealth.Wealth;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface WealtRequestRetrofitInterface {

    @GET
    Call<List<Wealth>> requestWealthPeriods(
            @Header("Authorization") String authorizationHeader,
            @Url String endpoint,
            @Query("symbol") String symbol,
            @Query("amount") String amount,
            @Query("period") String opsiyon);

    @GET
    Call<List<Wealth>> requestWealthDates(
            @Header("Authorization") String authorizationHeader,
            @Url String endpoint,
            @Query("symbol") String symbol,
            @Query("amount") String amount,
            @Query("start") String startDate,
            @Query("end") String endDate);
}
