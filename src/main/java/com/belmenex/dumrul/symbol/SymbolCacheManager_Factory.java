/*
 * Dagger Factory that builds SymbolCacheManager from a DumrulDatabaseManager provider and a Logger
 * provider. get() asks both providers for a value and passes them to newInstance, which calls the
 * constructor. Each get() call therefore makes a new manager with its own eviction timer, and this
 * factory keeps no instance. create() only wraps the providers and builds nothing.
 */
package com.belmenex.dumrul.symbol;

import com.evrozo.mobile.framework.infrastructure.log.Logger;
import com.belmenex.dumrul.db.DumrulDatabaseManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SymbolCacheManager_Factory implements Factory<SymbolCacheManager> {
  private final Provider<DumrulDatabaseManager> dumrulDatabaseManagerProvider;

  private final Provider<Logger> loggerProvider;

  public SymbolCacheManager_Factory(Provider<DumrulDatabaseManager> dumrulDatabaseManagerProvider,
      Provider<Logger> loggerProvider) {
    this.dumrulDatabaseManagerProvider = dumrulDatabaseManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SymbolCacheManager get() {
    return newInstance(dumrulDatabaseManagerProvider.get(), loggerProvider.get());
  }

  public static SymbolCacheManager_Factory create(
      Provider<DumrulDatabaseManager> dumrulDatabaseManagerProvider,
      Provider<Logger> loggerProvider) {
    return new SymbolCacheManager_Factory(dumrulDatabaseManagerProvider, loggerProvider);
  }

  public static SymbolCacheManager newInstance(DumrulDatabaseManager dumrulDatabaseManager,
      Logger logger) {
    return new SymbolCacheManager(dumrulDatabaseManager, logger);
  }
}
