/*
 * Dagger factory for AnalystDatabaseModule.provideDBStorage. It holds the module and one Provider
 * for each argument of that method. Each get() reads fresh values from the providers and calls the
 * module through the static provideDBStorage helper, which rejects a null result. The constructor
 * and create() build the same object. This class keeps no instance itself, so every get() makes
 * the module build a new storage.
 */
package com.belmenex.dumrul.db.di;

import android.content.Context;

import com.evrozo.mobile.framework.data.storage.DBStorage;
import com.evrozo.mobile.framework.infrastructure.log.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalystDatabaseModule_ProvideDBStorageFactory implements Factory<DBStorage> {
  // Module instance whose provideDBStorage does the actual construction; it is held so that get()
  // can call it again later.
  private final AnalystDatabaseModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<String> databaseNameProvider;

  private final Provider<Integer> versionProvider;

  public AnalystDatabaseModule_ProvideDBStorageFactory(
      AnalystDatabaseModule module,
      Provider<Context> contextProvider,
      Provider<Logger> loggerProvider,
      Provider<String> databaseNameProvider,
      Provider<Integer> versionProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.databaseNameProvider = databaseNameProvider;
    this.versionProvider = versionProvider;
  }

  @Override
  public DBStorage get() {
    // versionProvider yields an Integer that is unboxed to int here, so a null version throws
    // NullPointerException before the module is reached.
    return provideDBStorage(module, contextProvider.get(), loggerProvider.get(), databaseNameProvider.get(), versionProvider.get());
  }

  // Static entry point that generated component code uses; it is equivalent to calling the
  // constructor.
  public static AnalystDatabaseModule_ProvideDBStorageFactory create(
      AnalystDatabaseModule module,
      Provider<Context> contextProvider,
      Provider<Logger> loggerProvider,
      Provider<String> databaseNameProvider,
      Provider<Integer> versionProvider) {
    return new AnalystDatabaseModule_ProvideDBStorageFactory(module, contextProvider, loggerProvider, databaseNameProvider, versionProvider);
  }

  public static DBStorage provideDBStorage(
      AnalystDatabaseModule instance,
      Context context,
      Logger logger,
      String mong_database_name,
      int database_version) {
    // checkNotNullFromProvides throws if the module returns null, so callers of get() never
    // receive a null DBStorage.
    return Preconditions.checkNotNullFromProvides(instance.provideDBStorage(context, logger, mong_database_name, database_version));
  }
}
