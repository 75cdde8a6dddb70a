/*
 * Supplies DumrulDatabaseManager instances for dependency injection. Each get call resolves the
 * DBStorage and Logger providers and hands them to newInstance, which calls the injected
 * constructor. create builds the factory from the two providers, and newInstance builds a manager
 * directly from dependencies the caller already has.
 */
package com.belmenex.dumrul.db;

import com.evrozo.mobile.framework.data.storage.DBStorage;
import com.evrozo.mobile.framework.infrastructure.log.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DumrulDatabaseManager_Factory implements Factory<DumrulDatabaseManager> {
  private final Provider<DBStorage> dbStorageProvider;

  private final Provider<Logger> loggerProvider;

  public DumrulDatabaseManager_Factory(Provider<DBStorage> dbStorageProvider,
      Provider<Logger> loggerProvider) {
    this.dbStorageProvider = dbStorageProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DumrulDatabaseManager get() {
    return newInstance(dbStorageProvider.get(), loggerProvider.get());
  }

  public static DumrulDatabaseManager_Factory create(Provider<DBStorage> dbStorageProvider,
      Provider<Logger> loggerProvider) {
    return new DumrulDatabaseManager_Factory(dbStorageProvider, loggerProvider);
  }

  public static DumrulDatabaseManager newInstance(DBStorage dbStorage, Logger logger) {
    return new DumrulDatabaseManager(dbStorage, logger);
  }
}
