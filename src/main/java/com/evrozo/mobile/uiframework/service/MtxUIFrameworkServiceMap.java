/*
 * Retrofit endpoint that fetches an absolute URL with GET and returns the raw response body.
 */
package com.evrozo.mobile.uiframework.service;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface MtxUIFrameworkServiceMap {

    @GET
    Call<ResponseBody> downloadFile(@Url String url);
}
