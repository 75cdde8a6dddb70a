/*
 * Retrofit declarations for pivot analysis lists, requested either by index or by a single symbol.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.pivotanalysis.Pivot;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PivotRequestRetrofitInterface {

    @GET
    Call<List<Pivot>> pivotWithEndeks(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("index") String index);

    @GET
    Call<List<Pivot>> pivotWithSymbol(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("symbol") String symbol);
}
