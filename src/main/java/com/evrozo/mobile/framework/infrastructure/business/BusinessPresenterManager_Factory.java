/*
 * Dagger factory for PresenterRegistry. get takes a Logger from its provider on every call and
 * hands it to newInstance, which calls the constructor, so each get returns a new registry.
 */
package com.evrozo.mobile.framework.infrastructure.business;

import com.evrozo.mobile.framework.infrastructure.log.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class BusinessPresenterManager_Factory implements Factory<PresenterRegistry> {
  private final Provider<Logger> loggerProvider;

  public BusinessPresenterManager_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PresenterRegistry get() {
    return newInstance(loggerProvider.get());
  }

  public static BusinessPresenterManager_Factory create(Provider<Logger> loggerProvider) {
    return new BusinessPresenterManager_Factory(loggerProvider);
  }

  public static PresenterRegistry newInstance(Logger logger) {
    return new PresenterRegistry(logger);
  }
}
