/*
 * Dagger factory that builds LogFileUtils. get() calls the no-argument constructor, then sets
 * fileStorage and storageManager through LogFileUtils_MembersInjector, taking a new value from
 * each provider on every call.
 */
package com.evrozo.mobile.framework.util;

import com.evrozo.mobile.framework.data.storage.FileStorage;
import com.evrozo.mobile.framework.data.storage.StorageManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class LogFileUtils_Factory implements Factory<LogFileUtils> {
  private final Provider<FileStorage> fileStorageProvider;

  private final Provider<StorageManager> storageManagerProvider;

  public LogFileUtils_Factory(Provider<FileStorage> fileStorageProvider,
      Provider<StorageManager> storageManagerProvider) {
    this.fileStorageProvider = fileStorageProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public LogFileUtils get() {
    // Field injection has to follow construction, because the constructor takes no arguments and
    // leaves both fields null.
    LogFileUtils instance = newInstance();
    LogFileUtils_MembersInjector.injectFileStorage(instance, fileStorageProvider.get());
    LogFileUtils_MembersInjector.injectStorageManager(instance, storageManagerProvider.get());
    return instance;
  }

  public static LogFileUtils_Factory create(Provider<FileStorage> fileStorageProvider,
      Provider<StorageManager> storageManagerProvider) {
    return new LogFileUtils_Factory(fileStorageProvider, storageManagerProvider);
  }

  public static LogFileUtils newInstance() {
    return new LogFileUtils();
  }
}
