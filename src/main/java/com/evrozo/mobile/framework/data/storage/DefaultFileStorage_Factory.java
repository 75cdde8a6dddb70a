/*
 * Generated Dagger factory that keeps the three providers passed to create or the constructor.
 * Each get() reads both folders from their providers and wraps the Logger provider with
 * DoubleCheck.lazy. It then builds a new storage through newInstance. The factory itself keeps no
 * instance, so any single-instance behaviour comes from how the component uses it.
 */
package com.evrozo.mobile.framework.data.storage;

import com.evrozo.mobile.framework.infrastructure.log.Logger;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

/**
 * Dagger factory for DefaultFileStorage: get() asks the providers for the storage folder and the
 * permanent folder, hands on the Logger lazily and builds a new instance on every call.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DefaultFileStorage_Factory implements Factory<DefaultFileStorage> {
  private final Provider<File> storageDirProvider;

  private final Provider<File> permanentStorageDirProvider;

  private final Provider<Logger> loggerProvider;

  public DefaultFileStorage_Factory(Provider<File> storageDirProvider,
      Provider<File> permanentStorageDirProvider, Provider<Logger> loggerProvider) {
    this.storageDirProvider = storageDirProvider;
    this.permanentStorageDirProvider = permanentStorageDirProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DefaultFileStorage get() {
    // DoubleCheck.lazy defers the Logger provider until the storage first logs, then returns that
    // same Logger on later calls. This is what lets the logger depend on this storage.
    return newInstance(storageDirProvider.get(), permanentStorageDirProvider.get(), DoubleCheck.lazy(loggerProvider));
  }

  public static DefaultFileStorage_Factory create(Provider<File> storageDirProvider,
      Provider<File> permanentStorageDirProvider, Provider<Logger> loggerProvider) {
    return new DefaultFileStorage_Factory(storageDirProvider, permanentStorageDirProvider, loggerProvider);
  }

  public static DefaultFileStorage newInstance(File storageDir, File permanentStorageDir,
      Lazy<Logger> logger) {
    return new DefaultFileStorage(storageDir, permanentStorageDir, logger);
  }
}
