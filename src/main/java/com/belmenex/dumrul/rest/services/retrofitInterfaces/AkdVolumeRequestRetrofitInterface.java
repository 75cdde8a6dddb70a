/*
 * Retrofit declarations for Akd volume requests keyed by a symbol list, a calculationFor value and
 * a top limit, all sent as query parameters to a caller-supplied URL with an Authorization header.
 */
package com.belmenex.dumrul.rest.services.retrofitInterfaces;

import com.belmenex.dumrul.rest.models.akdvolume.AkdVolume;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface AkdVolumeRequestRetrofitInterface {

    @GET
    Call<AkdVolume> requestAkdVolume(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("symbolList") String symbolList, @Query("calculationFor") String calculationFor, @Query("top") String tops);

    /**
     * Same request with an extra date parameter. Passing null for date sends the same query as the
     * first overload.
     */
    @GET
    Call<AkdVolume> requestAkdVolume(@Header("Authorization") String authorizationHeader, @Url String fullUrl, @Query("symbolList") String symbolList, @Query("calculationFor") String calculationFor, @Query("date") String date, @Query("top") String tops);
}
