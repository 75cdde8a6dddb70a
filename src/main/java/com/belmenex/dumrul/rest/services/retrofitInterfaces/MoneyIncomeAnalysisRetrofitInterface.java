/*
 * Retrofit declarations for money income analysis. Two variants cover many symbols over a date
 * range or over a seconds range, and a third covers a single symbol, each with a top limit.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.moneyIncomes.MoneyIncomes;
import com.belmenex.dumrul.rest.models.moneyIncomes.SingleMoneyIncomes;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface MoneyIncomeAnalysisRetrofitInterface {

    @GET()
    Call<MoneyIncomes> moneyIncomesAnalysisDate(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("start") String start, @Query("end") String end, @Query("top") int top, @Query("symbolType") String symbolType);

    /**
     * Hour variant: the range is given as long second values (startSeconds, endSeconds) instead of
     * date strings.
     */
    @GET()
    Call<MoneyIncomes> moneyIncomesAnalysisHour(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("startSeconds") long startSeconds, @Query("endSeconds") long endSeconds, @Query("top") int top, @Query("symbolType") String symbolType);

    /**
     * Returns a SingleMoneyIncomes for one symbol rather than the multi-symbol MoneyIncomes type.
     */
    @GET()
    Call<SingleMoneyIncomes> singleMoneyIncomesAnalysis(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("top") int top, @Query("symbol") String symbol);
}
