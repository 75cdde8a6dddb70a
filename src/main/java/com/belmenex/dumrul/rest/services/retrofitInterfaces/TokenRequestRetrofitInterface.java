/*
 * Retrofit declaration for obtaining a Token. It sends both an Authorization header and an
 * X-Client-Type header to a caller-supplied URL.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.Token;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface TokenRequestRetrofitInterface {

    @GET()
    Call<Token> requestToken(@Header("Authorization") String authorizationHeader, @Header("X-Client-Type") String xClientType, @Url String fullUrl);
}
