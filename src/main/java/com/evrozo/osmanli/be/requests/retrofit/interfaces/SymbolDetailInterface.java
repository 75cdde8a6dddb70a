/*
 * Retrofit GET that sends two query parameters to Default.aspx and parses the body as a list of
 * SymbolDetail.
 */
package com.evrozo.osmanli.be.requests.retrofit.interfaces;

import com.evrozo.osmanli.be.models.SymbolDetail;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SymbolDetailInterface {

    @GET("Default.aspx?")
    Call<List<SymbolDetail>> symbolDetail(@Query("Firma") String firma, @Query("Sembol") String sembol);
}
