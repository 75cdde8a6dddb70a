/*
 * Builds DefaultInMemoryCacheTTL for Dagger: create keeps a Logger provider, and get() fetches a
 * Logger from it and constructs a new cache on every call. newInstance does the same with a Logger
 * that is passed in directly.
 */
package com.evrozo.mobile.framework.data.storage;

import com.evrozo.mobile.framework.infrastructure.log.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DefaultInMemoryCacheTTL_Factory implements Factory<DefaultInMemoryCacheTTL> {
  private final Provider<Logger> loggerProvider;

  public DefaultInMemoryCacheTTL_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DefaultInMemoryCacheTTL get() {
    return newInstance(loggerProvider.get());
  }

  public static DefaultInMemoryCacheTTL_Factory create(Provider<Logger> loggerProvider) {
    return new DefaultInMemoryCacheTTL_Factory(loggerProvider);
  }

  public static DefaultInMemoryCacheTTL newInstance(Logger logger) {
    return new DefaultInMemoryCacheTTL(logger);
  }
}
