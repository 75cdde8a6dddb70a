/*
 * Builds DefaultInMemoryCache for Dagger: create keeps a Logger provider, and get() pulls one
 * Logger from it and constructs a new DefaultInMemoryCache on each call. newInstance builds one
 * from a Logger the caller already holds.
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
public final class DefaultInMemoryCache_Factory implements Factory<DefaultInMemoryCache> {
  private final Provider<Logger> loggerProvider;

  public DefaultInMemoryCache_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DefaultInMemoryCache get() {
    return newInstance(loggerProvider.get());
  }

  public static DefaultInMemoryCache_Factory create(Provider<Logger> loggerProvider) {
    return new DefaultInMemoryCache_Factory(loggerProvider);
  }

  public static DefaultInMemoryCache newInstance(Logger logger) {
    return new DefaultInMemoryCache(logger);
  }
}
