/*
 * Builds SystemSettings for the component from a Context, a StorageManager and a FileStorage
 * supplied by providers, delegating to AppModule.createSystemSettings. get() caches nothing, so
 * every call resolves the three providers and constructs a new SystemSettings through the module.
 * create constructs the factory, and the static provideSystemSettings runs the module method on
 * arguments the caller already has.
 */
package com.evrozo.osmanli.di;

import android.content.Context;

import com.evrozo.mobile.framework.data.storage.FileStorage;
import com.evrozo.mobile.framework.data.storage.StorageManager;
import com.evrozo.mobile.framework.infrastructure.SystemSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AppModule_ProvideSystemSettingsFactory implements Factory<SystemSettings> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<FileStorage> fileStorageProvider;

  public AppModule_ProvideSystemSettingsFactory(AppModule module, Provider<Context> contextProvider,
      Provider<StorageManager> storageManagerProvider, Provider<FileStorage> fileStorageProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.fileStorageProvider = fileStorageProvider;
  }

  @Override
  public SystemSettings get() {
    // The providers are resolved left to right, Context first, then StorageManager, then
    // FileStorage, before the module method runs.
    return provideSystemSettings(module, contextProvider.get(), storageManagerProvider.get(), fileStorageProvider.get());
  }

  public static AppModule_ProvideSystemSettingsFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<StorageManager> storageManagerProvider,
      Provider<FileStorage> fileStorageProvider) {
    return new AppModule_ProvideSystemSettingsFactory(module, contextProvider, storageManagerProvider, fileStorageProvider);
  }

  public static SystemSettings provideSystemSettings(AppModule instance, Context context,
      StorageManager storageManager, FileStorage fileStorage) {
    // Throws NullPointerException if createSystemSettings returns null.
    return Preconditions.checkNotNullFromProvides(instance.createSystemSettings(context, storageManager, fileStorage));
  }
}
