/*
 * Retrofit declaration that fetches the technical indicator positions for one symbol.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.primeDashboard.IndicatorPositions;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface TechnicalAnalysisRetrofitInterface {
    @GET
    Call<List<IndicatorPositions>> technicalAnalysis(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("symbol") String symbol);
}
