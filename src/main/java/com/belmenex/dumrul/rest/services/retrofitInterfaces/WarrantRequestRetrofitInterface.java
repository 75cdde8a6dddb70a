/*
 * Declares Retrofit GET calls for warrant data: underlying lists, filtered warrant lists, compass
 * warrants and two calculator requests. Every method takes the Authorization header value and a
 * full endpoint through @Url, and passes its filters as query parameters. The returned Call is
 * executed or enqueued by the caller, and each method's response type decides how the body is
 * converted.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.warrant.calculator.WarrantCalculatorResponseItem;
import com.belmenex.dumrul.rest.models.warrant.calculator.WarrantCalculatorSymbolResponseItem;
import com.belmenex.dumrul.rest.models.warrant.compass.WarrantCompassResponseItem;
import com.belmenex.dumrul.rest.models.warrant.warrantcoach.Warrant;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface WarrantRequestRetrofitInterface {

    /**
     * The body comes back as a plain String, not as a model object.
     */
    @GET
    Call<String> requestUnderlyings(
            @Header("Authorization") String authorizationHeader,
            @Url String endpoint);

    @GET
    Call<List<String>> requestWarrantCompassUnderlyings(
            @Header("Authorization") String authorizationHeader,
            @Url String endpoint);

    /**
     * Retrofit leaves out a query parameter whose argument is null, so any of underlyings, type or
     * risk can be skipped by passing null.
     */
    @GET
    Call<List<Warrant>> requestWarrants(
            @Header("Authorization") String authorizationHeader,
            @Url String endpoint,
            @Query("underlyings") String underlyings,
            @Query("type") String type,
            @Query("risk") String risk);

    @GET
    Call<WarrantCompassResponseItem> requestWarrantCompassWarrants(
            @Header("Authorization") String authorizationHeader,
            @Url String endpoint,
            @Query("underlying") String underlying);

    /**
     * Two calculator overloads share one name: this one sends only the symbol, and the other adds
     * a reference date and market inputs.
     */
    @GET
    Call<WarrantCalculatorSymbolResponseItem> calculator(
            @Header("Authorization") String authorizationHeader,
            @Url String endpoint,
            @Query("symbol") String symbol);

    /**
     * Null Double arguments are left out of the query in the same way as null strings, so inputs
     * that are not set are not sent.
     */
    @GET
    Call<WarrantCalculatorResponseItem> calculator(
            @Header("Authorization") String authorizationHeader,
            @Url String endpoint,
            @Query("symbol") String symbol,
            @Query("referenceDate") String referenceDate,
            @Query("underlyingValue") Double underlyingValue,
            @Query("volatility") Double volatility,
            @Query("interestRate") Double interestRate,
            @Query("dividend") Double dividend,
            @Query("currency") Double currency);
}
