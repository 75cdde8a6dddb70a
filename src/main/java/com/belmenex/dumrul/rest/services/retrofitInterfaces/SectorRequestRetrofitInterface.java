/*
 * Retrofit declaration that fetches the sector list with only an Authorization header and a
 * caller-supplied URL.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.Sector;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface SectorRequestRetrofitInterface {
    @GET
    Call<List<Sector>> requestSectors(@Header("Authorization") String authorizationHeader, @Url String fullUrl);
}
