/*
 * Dagger members injector that fills the two @Inject fields of an existing LogFileUtils from
 * providers. injectMembers gets one value from each provider and assigns it through the static
 * inject methods. LogFileUtils_Factory also calls these methods directly after it creates an
 * instance.
 */
package com.evrozo.mobile.framework.util;

import com.evrozo.mobile.framework.data.storage.FileStorage;
import com.evrozo.mobile.framework.data.storage.StorageManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class LogFileUtils_MembersInjector implements MembersInjector<LogFileUtils> {
  private final Provider<FileStorage> fileStorageProvider;

  private final Provider<StorageManager> storageManagerProvider;

  public LogFileUtils_MembersInjector(Provider<FileStorage> fileStorageProvider,
      Provider<StorageManager> storageManagerProvider) {
    this.fileStorageProvider = fileStorageProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  public static MembersInjector<LogFileUtils> create(Provider<FileStorage> fileStorageProvider,
      Provider<StorageManager> storageManagerProvider) {
    return new LogFileUtils_MembersInjector(fileStorageProvider, storageManagerProvider);
  }

  @Override
  public void injectMembers(LogFileUtils instance) {
    injectFileStorage(instance, fileStorageProvider.get());
    injectStorageManager(instance, storageManagerProvider.get());
  }

  /**
   * Assigns the package-private field directly, which works because this class is in the same
   * package as LogFileUtils; the annotation names the field being set.
   */
  @InjectedFieldSignature("com.evrozo.mobile.framework.util.LogFileUtils.fileStorage")
  public static void injectFileStorage(LogFileUtils instance, FileStorage fileStorage) {
    instance.fileStorage = fileStorage;
  }

  @InjectedFieldSignature("com.evrozo.mobile.framework.util.LogFileUtils.storageManager")
  public static void injectStorageManager(LogFileUtils instance, StorageManager storageManager) {
    instance.storageManager = storageManager;
  }
}
