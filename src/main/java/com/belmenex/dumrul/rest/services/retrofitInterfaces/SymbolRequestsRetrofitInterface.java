/*
 * Retrofit declarations for symbol reference data: all symbols, symbols changed since a date,
 * markets, exchanges, VIOP markets, and a market's symbol titles or names. Every call needs the
 * full URL and Authorization header.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.google.gson.JsonObject;
import com.belmenex.dumrul.rest.models.Exchange;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.Market;
import com.belmenex.dumrul.rest.models.MarketViop;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface SymbolRequestsRetrofitInterface {
    /**
     * deleted is a string query parameter; a null argument drops it from the request.
     */
    @GET()
    Call<List<MAKSymbol>> requestAllSymbols(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("deleted") String deleted);

    /**
     * The Java parameter is named date but is sent as the modifiedAt query key, so only symbols
     * changed since that value are returned.
     */
    @GET()
    Call<List<MAKSymbol>> requestSymbolsByModifyDate(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("modifiedAt") String date);

    @GET()
    Call<List<Market>> requestMarkets(@Header("Authorization") String authorizationHeader, @Url String fullUrl);

    @GET()
    Call<List<Exchange>> requestExchanges(@Header("Authorization") String authorizationHeader, @Url String fullUrl);

    @GET
    Call<List<MarketViop>> requestViopMarkets(@Header("Authorization") String authorizationHeader, @Url String fullUrl);

    /**
     * inline is a primitive boolean, so it is always sent as true or false. The result is untyped
     * JSON.
     */
    @GET
    Call<JsonObject> requestMarketSymbolTitleList(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("inline") boolean inline);

    /**
     * Returns the symbol list as plain strings, without the title data of the call above.
     */
    @GET
    Call<List<String>> requestMarketSymbolList(@Header("Authorization") String authorizationHeader, @Url String fullUrl);
}
