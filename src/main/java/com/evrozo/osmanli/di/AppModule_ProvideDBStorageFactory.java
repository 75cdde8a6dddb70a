/*
 * Builds DBStorage for the component: get() resolves Context, Logger and DbMigration from their
 * providers and passes them to AppModule.createDBStorage. The factory keeps no instance, so each
 * get() runs the module method again. create builds the factory, and the static provideDBStorage
 * lets a caller run the module method without creating a factory.
 */
package com.evrozo.osmanli.di;

import android.content.Context;

import com.evrozo.mobile.framework.data.storage.DBStorage;
import com.evrozo.mobile.framework.infrastructure.log.Logger;
import com.evrozo.osmanli.di.db.DbMigration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AppModule_ProvideDBStorageFactory implements Factory<DBStorage> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<DbMigration> migrationProvider;

  public AppModule_ProvideDBStorageFactory(AppModule module, Provider<Context> contextProvider,
      Provider<Logger> loggerProvider, Provider<DbMigration> migrationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.migrationProvider = migrationProvider;
  }

  @Override
  public DBStorage get() {
    return provideDBStorage(module, contextProvider.get(), loggerProvider.get(), migrationProvider.get());
  }

  public static AppModule_ProvideDBStorageFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<Logger> loggerProvider,
      Provider<DbMigration> migrationProvider) {
    return new AppModule_ProvideDBStorageFactory(module, contextProvider, loggerProvider, migrationProvider);
  }

  public static DBStorage provideDBStorage(AppModule instance, Context context, Logger logger,
      DbMigration migration) {
    // checkNotNullFromProvides throws NullPointerException when the @Provides method returns null,
    // because Dagger forbids null from non-@Nullable providers.
    return Preconditions.checkNotNullFromProvides(instance.createDBStorage(context, logger, migration));
  }
}
