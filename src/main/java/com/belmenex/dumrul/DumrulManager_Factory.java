/*
 * Dagger factory for DumrulManager that stores six providers. In get(), five are resolved
 * immediately, while the DumrulInitializer provider is passed through DoubleCheck.lazy. That Lazy
 * defers building the initializer, and with it the seven REST services, until the manager first
 * calls get() on it, then returns that same value on later calls. create() wraps providers;
 * newInstance builds from ready values.
 */
package com.belmenex.dumrul;

import com.evrozo.mobile.framework.data.storage.StorageManager;
import com.evrozo.mobile.framework.infrastructure.log.Logger;
import com.belmenex.dumrul.db.DumrulDatabaseManager;
import com.belmenex.dumrul.rest.converter.MAKSymbolModifier;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class DumrulManager_Factory implements Factory<DumrulManager> {
  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<DumrulInitializer> dumrulInitializerProvider;

  private final Provider<DumrulDatabaseManager> dbManagerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<MAKSymbolModifier> symbolModifierProvider;

  private final Provider<TokenRefresher> tokenRefresherProvider;

  public DumrulManager_Factory(Provider<StorageManager> storageManagerProvider,
      Provider<DumrulInitializer> dumrulInitializerProvider,
      Provider<DumrulDatabaseManager> dbManagerProvider, Provider<Logger> loggerProvider,
      Provider<MAKSymbolModifier> symbolModifierProvider,
      Provider<TokenRefresher> tokenRefresherProvider) {
    this.storageManagerProvider = storageManagerProvider;
    this.dumrulInitializerProvider = dumrulInitializerProvider;
    this.dbManagerProvider = dbManagerProvider;
    this.loggerProvider = loggerProvider;
    this.symbolModifierProvider = symbolModifierProvider;
    this.tokenRefresherProvider = tokenRefresherProvider;
  }

  @Override
  public DumrulManager get() {
    // Order is storage, lazy initializer, database, logger, symbol modifier, token refresher. Each
    // call makes a new manager with its own Lazy, so two managers never share a cached initializer
    // through this path.
    return newInstance(storageManagerProvider.get(), DoubleCheck.lazy(dumrulInitializerProvider), dbManagerProvider.get(), loggerProvider.get(), symbolModifierProvider.get(), tokenRefresherProvider.get());
  }

  public static DumrulManager_Factory create(Provider<StorageManager> storageManagerProvider,
      Provider<DumrulInitializer> dumrulInitializerProvider,
      Provider<DumrulDatabaseManager> dbManagerProvider, Provider<Logger> loggerProvider,
      Provider<MAKSymbolModifier> symbolModifierProvider,
      Provider<TokenRefresher> tokenRefresherProvider) {
    return new DumrulManager_Factory(storageManagerProvider, dumrulInitializerProvider, dbManagerProvider, loggerProvider, symbolModifierProvider, tokenRefresherProvider);
  }

  /**
   * Takes the initializer already wrapped as a Lazy, so a caller using this entry point decides
   * how deferral works.
   */
  public static DumrulManager newInstance(StorageManager storageManager,
      Lazy<DumrulInitializer> dumrulInitializer, DumrulDatabaseManager dbManager, Logger logger,
      MAKSymbolModifier symbolModifier, TokenRefresher tokenRefresher) {
    return new DumrulManager(storageManager, dumrulInitializer, dbManager, logger, symbolModifier, tokenRefresher);
  }
}
