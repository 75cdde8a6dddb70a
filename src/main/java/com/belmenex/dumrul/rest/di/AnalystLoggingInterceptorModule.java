/*
 * Dagger module that supplies MtxLoggingInterceptorWithoutSymbolList as the Interceptor under the
 * AnalystLoggingInterceptor qualifier, one instance per component.
 */
package com.belmenex.dumrul.rest.di;

import com.belmenex.dumrul.rest.services.logging.MtxLoggingInterceptorWithoutSymbolList;

import dagger.Binds;
import dagger.Module;

import javax.inject.Singleton;

import okhttp3.Interceptor;

@Module
public abstract class AnalystLoggingInterceptorModule {

    @AnalystLoggingInterceptor
    @Singleton
    @Binds
    abstract Interceptor provideLoggingInterceptor(MtxLoggingInterceptorWithoutSymbolList loggingInterceptor);
}
