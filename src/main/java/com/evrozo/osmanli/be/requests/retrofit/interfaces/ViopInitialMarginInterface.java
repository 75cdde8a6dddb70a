/*
 * Fetches a fixed JSON file under the base URL and reads it as a string-to-double map.
 */
package com.evrozo.osmanli.be.requests.retrofit.interfaces;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ViopInitialMarginInterface {

    @GET("analistakd/viop/initialmargin.json")
    Call<HashMap<String, Double>> getViopInitialMargin();
}
