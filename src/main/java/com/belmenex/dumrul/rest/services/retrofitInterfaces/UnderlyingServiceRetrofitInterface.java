/*
 * Declares Retrofit GET calls that fetch underlying classifications and underlying main
 * categories. Each call sends the given Authorization header value and takes its full endpoint
 * through @Url, so the URL is given per call instead of being fixed in the annotation.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.underlying.UnderlyingClassificationResponse;
import com.belmenex.dumrul.rest.models.underlying.UnderlyingMainCategory;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface UnderlyingServiceRetrofitInterface {
    @GET
    Call<UnderlyingClassificationResponse> requestUnderlyingClassifications(
            @Header("Authorization") String authorizationHeader,
            @Url String endpoint);

    @GET
    Call<UnderlyingMainCategory> requestUnderlyings(
            @Header("Authorization") String authorizationHeader,
            @Url String endpoint);
}
