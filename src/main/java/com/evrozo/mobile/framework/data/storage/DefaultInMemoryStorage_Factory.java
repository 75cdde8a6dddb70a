/*
 * Builds DefaultInMemoryStorage for Dagger: create keeps a Logger provider, and get() asks it for
 * a Logger and builds a new storage object on every call. newInstance does the same with a Logger
 * passed in directly.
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
public final class DefaultInMemoryStorage_Factory implements Factory<DefaultInMemoryStorage> {
  private final Provider<Logger> loggerProvider;

  public DefaultInMemoryStorage_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DefaultInMemoryStorage get() {
    return newInstance(loggerProvider.get());
  }

  public static DefaultInMemoryStorage_Factory create(Provider<Logger> loggerProvider) {
    return new DefaultInMemoryStorage_Factory(loggerProvider);
  }

  public static DefaultInMemoryStorage newInstance(Logger logger) {
    return new DefaultInMemoryStorage(logger);
  }
}
