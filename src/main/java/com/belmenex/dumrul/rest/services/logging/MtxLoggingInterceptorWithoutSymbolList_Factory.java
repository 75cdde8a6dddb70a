/*
 * Dagger-generated factory for MtxLoggingInterceptorWithoutSymbolList. It keeps the Logger
 * provider it was created with, and on each get() it asks that provider for a Logger and passes it
 * to the constructor through newInstance.
 */
package com.belmenex.dumrul.rest.services.logging;

import com.evrozo.mobile.framework.infrastructure.log.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MtxLoggingInterceptorWithoutSymbolList_Factory implements Factory<MtxLoggingInterceptorWithoutSymbolList> {
  private final Provider<Logger> loggerProvider;

  public MtxLoggingInterceptorWithoutSymbolList_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MtxLoggingInterceptorWithoutSymbolList_Factory create(
      Provider<Logger> loggerProvider) {
    return new MtxLoggingInterceptorWithoutSymbolList_Factory(loggerProvider);
  }

  // Shared construction path for get(). Code that already holds a Logger can also call it
  // directly.
  public static MtxLoggingInterceptorWithoutSymbolList newInstance(Logger logger) {
    return new MtxLoggingInterceptorWithoutSymbolList(logger);
  }

  @Override
  public MtxLoggingInterceptorWithoutSymbolList get() {
    // Builds a new instance on every call; this factory caches nothing itself.
    return newInstance(loggerProvider.get());
  }
}
