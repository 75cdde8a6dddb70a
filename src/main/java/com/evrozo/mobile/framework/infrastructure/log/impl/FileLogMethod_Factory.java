/*
 * Dagger factory that builds FileLogMethod from six providers, one for each constructor parameter
 * and in the same order. Providers are resolved only when get() runs, not when the factory is
 * created. Each get() call makes a new instance, because nothing in this class caches one, so any
 * single-instance scoping has to come from whatever holds the factory.
 */
package com.evrozo.mobile.framework.infrastructure.log.impl;

import com.evrozo.mobile.framework.data.storage.FileStorage;
import com.evrozo.mobile.framework.data.storage.StorageManager;
import com.evrozo.mobile.framework.util.LogFileUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

@DaggerGenerated
public final class FileLogMethod_Factory implements Factory<FileLogMethod> {
  private final Provider<String> cryptoKeyProvider;

  /**
   * Supplies maxLogFiles. The Integer is unboxed in get(), so a null value would throw
   * NullPointerException.
   */
  private final Provider<Integer> fileSizeProvider;

  private final Provider<File> storageDirProvider;

  private final Provider<FileStorage> fileStorageProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<LogFileUtils> logFileUtilsProvider;

  public FileLogMethod_Factory(Provider<String> cryptoKeyProvider,
      Provider<Integer> fileSizeProvider, Provider<File> storageDirProvider,
      Provider<FileStorage> fileStorageProvider, Provider<StorageManager> storageManagerProvider,
      Provider<LogFileUtils> logFileUtilsProvider) {
    this.cryptoKeyProvider = cryptoKeyProvider;
    this.fileSizeProvider = fileSizeProvider;
    this.storageDirProvider = storageDirProvider;
    this.fileStorageProvider = fileStorageProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.logFileUtilsProvider = logFileUtilsProvider;
  }

  @Override
  public FileLogMethod get() {
    // Each provider is read once per call. Because every call runs the constructor, the storage
    // path writes happen again each time.
    return newInstance(cryptoKeyProvider.get(), fileSizeProvider.get(), storageDirProvider.get(), fileStorageProvider.get(), storageManagerProvider.get(), logFileUtilsProvider.get());
  }

  /**
   * Does the same as the constructor: it only stores the providers and resolves none of them.
   */
  public static FileLogMethod_Factory create(Provider<String> cryptoKeyProvider,
      Provider<Integer> fileSizeProvider, Provider<File> storageDirProvider,
      Provider<FileStorage> fileStorageProvider, Provider<StorageManager> storageManagerProvider,
      Provider<LogFileUtils> logFileUtilsProvider) {
    return new FileLogMethod_Factory(cryptoKeyProvider, fileSizeProvider, storageDirProvider, fileStorageProvider, storageManagerProvider, logFileUtilsProvider);
  }

  /**
   * Builds an instance directly from the given values, without any providers.
   */
  public static FileLogMethod newInstance(String cryptoKey, int maxLogFiles,
      File externalStorageDir, FileStorage fileStorage,
      StorageManager storageManager, LogFileUtils logFileUtils) {
    return new FileLogMethod(cryptoKey, maxLogFiles, externalStorageDir, fileStorage, storageManager, logFileUtils);
  }
}
