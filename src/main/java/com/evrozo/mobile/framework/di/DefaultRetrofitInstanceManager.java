/*
 * Enum singleton that builds and caches Retrofit clients per base URL. Each client runs on its own
 * OkHttpClient with equal connect, read and write timeouts, retry on connection failure, and the
 * caller's interceptor. provideRetrofitClient checks the cache while locked on INSTANCE and builds
 * only on a miss. setTimeout clears the cache so that later requests rebuild with the new value.
 */
package com.evrozo.mobile.framework.di;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public enum DefaultRetrofitInstanceManager {
    INSTANCE;

    private static final String DUMMY_URL = "http://localhost/";

    /**
     * Cache keyed by base URL alone. The interceptor is not part of the key, so a later call for a
     * cached URL gets the client built with the first caller's interceptor.
     */
    private final Map<String, Retrofit> baseUrlRetrofitMap = new HashMap<>();

    /**
     * Timeout in seconds, read only when a client is built. Existing clients keep the value they
     * were built with.
     */
    private int timeout = 20;

    private Retrofit buildRetrofit(String baseUrl, Interceptor interceptor) {
        OkHttpClient.Builder httpGeneralBuilder =
                new OkHttpClient.Builder();

        OkHttpClient.Builder httpBuilder = httpGeneralBuilder
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(interceptor);

        OkHttpClient httpClient = httpBuilder.build();

        // A null base URL is built against the dummy URL, but provideRetrofitClient still caches
        // that client under the null key.
        if (baseUrl == null) {
            baseUrl = DefaultRetrofitInstanceManager.DUMMY_URL;
        }

        // Lenient parsing is enabled, and dates use this fixed pattern for both reading and
        // writing.
        Gson gson = new GsonBuilder()
                .setLenient()
                .setDateFormat("EEE MMM dd HH:mm:ss Z yyyy").create();

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    public Retrofit provideRetrofitClient(Interceptor interceptor) {
        return provideRetrofitClient(DUMMY_URL, interceptor);
    }

    public void setTimeout(int timeout) {
        baseUrlRetrofitMap.clear();
        this.timeout = timeout;
    }

    public Retrofit provideRetrofitClient(String baseUrl,
                                          Interceptor interceptor) {
        synchronized (DefaultRetrofitInstanceManager.INSTANCE) {
            Retrofit retrofit = baseUrlRetrofitMap.get(baseUrl);
            if (retrofit == null) {
                retrofit = buildRetrofit(baseUrl, interceptor);
                baseUrlRetrofitMap.put(baseUrl, retrofit);
            }

            return retrofit;
        }
    }
}
