/*
 * Dagger module that supplies the Retrofit named ANALYST_RETROFIT_PROVIDER, built from the
 * qualified logging interceptor and the analyst auth interceptor.
 */
package com.belmenex.dumrul.rest.di;

import com.belmenex.dumrul.rest.services.auth.MtxAnalystAuthInterceptor;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import okhttp3.Interceptor;

import retrofit2.Retrofit;

@Module
public class AnalystNetModule {
    public final static String ANALYST_RETROFIT_PROVIDER = "ANALYST_RETROFIT_PROVIDER";

    @Provides
    @Named(ANALYST_RETROFIT_PROVIDER)
    Retrofit provideRetrofit(@AnalystLoggingInterceptor Interceptor loggingInterceptor
            , MtxAnalystAuthInterceptor mtxAnalystAuthInterceptor) {

        // Delegates to the enum holder, which returns its cached client when it has one and then
        // ignores the interceptors passed here.
        return AnalystRetrofitInstanceManager.INSTANCE.provideRetrofitClient(loggingInterceptor, mtxAnalystAuthInterceptor);
    }
}
