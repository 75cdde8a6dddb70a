/*
 * Dagger factory that supplies the cache's one dependency, a Logger, on each get() and constructs
 * a new UnusedConnectionCache; since construction starts the eviction timer, each call here also
 * starts another timer.
 */
package com.belmenex.dumrul.mqtt;

import com.evrozo.mobile.framework.infrastructure.log.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class UnusedConnectionCache_Factory implements Factory<UnusedConnectionCache> {
  private final Provider<Logger> loggerProvider;

  public UnusedConnectionCache_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public UnusedConnectionCache get() {
    return newInstance(loggerProvider.get());
  }

  public static UnusedConnectionCache_Factory create(Provider<Logger> loggerProvider) {
    return new UnusedConnectionCache_Factory(loggerProvider);
  }

  public static UnusedConnectionCache newInstance(Logger logger) {
    return new UnusedConnectionCache(logger);
  }
}
