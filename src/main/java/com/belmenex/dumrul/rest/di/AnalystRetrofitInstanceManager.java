/*
 * Builds and caches one Retrofit client for the analyst services, with the single enum constant
 * acting as a process-wide holder. The first call builds a Gson with custom deserializers for Risk
 * and BalanceParameters.Type. It then builds an OkHttp client with one timeout for connect, read
 * and write, plus the two interceptors. Finally it builds the Retrofit, and later calls return
 * that cached instance. setTimeout clears the cache so the next call rebuilds the client.
 */
package com.belmenex.dumrul.rest.di;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belmenex.dumrul.rest.converter.BalanceTypeDeserializer;
import com.belmenex.dumrul.rest.converter.RiskDeserializer;
import com.belmenex.dumrul.rest.models.balance.BalanceParameters;
import com.belmenex.dumrul.rest.models.warrant.warrantcoach.Risk;
import com.belmenex.dumrul.rest.services.auth.MtxAnalystAuthInterceptor;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public enum AnalystRetrofitInstanceManager {
    INSTANCE;
    /**
     * Seconds, applied alike to connect, read and write; the default is 20.
     */
    private int timeout = 20; //second
    private Retrofit retrofit;

    public Retrofit provideRetrofitClient(Interceptor loggingInterceptor
            , MtxAnalystAuthInterceptor mtxAnalystAuthInterceptor) {
        // A cached client is returned unchanged, so interceptors passed on later calls have no
        // effect until setTimeout clears the cache.
        if (retrofit != null) {
            return retrofit;
        }
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Risk.class, new RiskDeserializer())
                .registerTypeAdapter(BalanceParameters.Type.class, new BalanceTypeDeserializer())
                .create();
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Application interceptors run in the order added, so the logging interceptor sees the
        // request after the auth interceptor has handled it.
        clientBuilder
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(mtxAnalystAuthInterceptor)
                .addInterceptor(loggingInterceptor);

        // Retrofit tries converter factories in order, so the scalars converter handles String and
        // primitive bodies before Gson gets them.
        retrofit = new Retrofit.Builder()
                .baseUrl("http://localhost/")
                .callbackExecutor(Executors.newCachedThreadPool())
                .client(clientBuilder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return retrofit;
    }

    public void setTimeout(int timeout) {
        // A client already handed out keeps the old timeout; only the next provideRetrofitClient
        // call uses the new value.
        this.retrofit = null;
        this.timeout = timeout;
    }
}
