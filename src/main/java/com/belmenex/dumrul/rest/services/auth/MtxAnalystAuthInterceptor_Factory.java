/*
 * Builds MtxAnalystAuthInterceptor instances for dependency injection from a DumrulManager
 * provider and a Logger provider. get() pulls a value from each provider and constructs a new
 * interceptor on every call; any singleton behaviour comes from the component that holds this
 * factory. create() wraps providers, and newInstance() takes ready values directly.
 */
package com.belmenex.dumrul.rest.services.auth;

import com.evrozo.mobile.framework.infrastructure.log.Logger;
import com.belmenex.dumrul.DumrulManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MtxAnalystAuthInterceptor_Factory implements Factory<MtxAnalystAuthInterceptor> {
  private final Provider<DumrulManager> dumrulManagerProvider;

  private final Provider<Logger> loggerProvider;

  public MtxAnalystAuthInterceptor_Factory(Provider<DumrulManager> dumrulManagerProvider,
      Provider<Logger> loggerProvider) {
    this.dumrulManagerProvider = dumrulManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public MtxAnalystAuthInterceptor get() {
    return newInstance(dumrulManagerProvider.get(), loggerProvider.get());
  }

  public static MtxAnalystAuthInterceptor_Factory create(
      Provider<DumrulManager> dumrulManagerProvider, Provider<Logger> loggerProvider) {
    return new MtxAnalystAuthInterceptor_Factory(dumrulManagerProvider, loggerProvider);
  }

  public static MtxAnalystAuthInterceptor newInstance(DumrulManager dumrulManager, Logger logger) {
    return new MtxAnalystAuthInterceptor(dumrulManager, logger);
  }
}
