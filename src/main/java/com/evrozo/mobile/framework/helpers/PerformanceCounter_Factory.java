/*
 * Dagger factory for PerformanceCounter: get takes a Logger from its provider and builds a
 * counter. create and newInstance are the static entry points for the factory and the counter.
 */
package com.evrozo.mobile.framework.helpers;

import com.evrozo.mobile.framework.infrastructure.log.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PerformanceCounter_Factory implements Factory<PerformanceCounter> {
  private final Provider<Logger> loggerProvider;

  public PerformanceCounter_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PerformanceCounter get() {
    // This factory does not cache; each get builds a new counter after a fresh Logger lookup.
    return newInstance(loggerProvider.get());
  }

  public static PerformanceCounter_Factory create(Provider<Logger> loggerProvider) {
    return new PerformanceCounter_Factory(loggerProvider);
  }

  public static PerformanceCounter newInstance(Logger logger) {
    return new PerformanceCounter(logger);
  }
}
