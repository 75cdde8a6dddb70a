/*
 * Binds the Interceptor qualified with @AnalystLoggingInterceptor to DumrulLoggingInterceptor, so
 * every injection point asking for that qualified Interceptor gets one shared instance per
 * singleton-scoped component.
 */
package com.evrozo.osmanli.logging;

import com.belmenex.dumrul.rest.di.AnalystLoggingInterceptor;

import dagger.Binds;
import dagger.Module;

import javax.inject.Singleton;

import okhttp3.Interceptor;

@Module
public abstract class AnalystTraderLoggingInterceptorModule {

    @Binds
    @Singleton
    @AnalystLoggingInterceptor
    abstract Interceptor provideLoggingInterceptor(DumrulLoggingInterceptor interceptor);
}
