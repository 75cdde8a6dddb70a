/*
 * Dagger factory for ServiceInstanceManager. get() pulls a Logger from the provider and builds a
 * new manager on every call, create() only wraps the provider without building anything, and
 * newInstance builds a manager directly from a given Logger.
 */
package com.evrozo.mobile.framework.service;

import com.evrozo.mobile.framework.infrastructure.log.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceInstanceManager_Factory implements Factory<ServiceInstanceManager> {
  private final Provider<Logger> loggerProvider;

  public ServiceInstanceManager_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ServiceInstanceManager get() {
    return newInstance(loggerProvider.get());
  }

  public static ServiceInstanceManager_Factory create(Provider<Logger> loggerProvider) {
    return new ServiceInstanceManager_Factory(loggerProvider);
  }

  public static ServiceInstanceManager newInstance(Logger logger) {
    return new ServiceInstanceManager(logger);
  }
}
