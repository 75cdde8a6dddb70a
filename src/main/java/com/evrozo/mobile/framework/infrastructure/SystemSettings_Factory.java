/*
 * Dagger factory that builds SystemSettings from three providers. get pulls a Context, a
 * StorageManager and a FileStorage from the providers on every call and hands them to newInstance,
 * which calls the constructor directly. create is the static entry used to wire the factory. get
 * itself builds a new SystemSettings on each call, so any single-instance behaviour comes from
 * outside this class.
 */
package com.evrozo.mobile.framework.infrastructure;

import android.content.Context;

import com.evrozo.mobile.framework.data.storage.FileStorage;
import com.evrozo.mobile.framework.data.storage.StorageManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SystemSettings_Factory implements Factory<SystemSettings> {
  private final Provider<Context> contextProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<FileStorage> fileStorageProvider;

  public SystemSettings_Factory(Provider<Context> contextProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<FileStorage> fileStorageProvider) {
    this.contextProvider = contextProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.fileStorageProvider = fileStorageProvider;
  }

  @Override
  public SystemSettings get() {
    // Provider order matches the constructor: context, storage manager, file storage.
    return newInstance(contextProvider.get(), storageManagerProvider.get(), fileStorageProvider.get());
  }

  public static SystemSettings_Factory create(Provider<Context> contextProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<FileStorage> fileStorageProvider) {
    return new SystemSettings_Factory(contextProvider, storageManagerProvider, fileStorageProvider);
  }

  public static SystemSettings newInstance(Context context, StorageManager storageManager,
      FileStorage fileStorage) {
    return new SystemSettings(context, storageManager, fileStorage);
  }
}
