/*
 * Retrofit declaration that fetches one company card item for a symbol from a caller-supplied URL
 * using an Authorization header.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.companyCard.CompanyCardResponseItem;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CompanyCardsRequestRetrofitInterface {

    @GET
    Call<CompanyCardResponseItem> getCompanyCards(@Header("Authorization") String authorizationHeader, @Url String fullurl, @Query("symbol") String symbol);
}
