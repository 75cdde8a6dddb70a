/*
 * Builds StorageManager for Dagger from six providers, one per storage backend. get() wraps every
 * provider in DoubleCheck.lazy before passing it on, which turns each into a Lazy that calls its
 * provider once on first use and caches the result under locking. create only stores the
 * providers, and newInstance skips the wrapping for callers that already hold Lazy values.
 */
package com.evrozo.mobile.framework.data.storage;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StorageManager_Factory implements Factory<StorageManager> {
  private final Provider<DBStorage> dbStorageProvider;

  private final Provider<DefaultFileStorage> fileStorageProvider;

  private final Provider<DefaultInMemoryCache> memoryCacheProvider;

  private final Provider<DefaultInMemoryStorage> memoryStorageProvider;

  private final Provider<DefaultInMemoryCacheTTL> memoryCacheTtlProvider;

  private final Provider<DefaultPersistentKeyValueStorage> persistentStorageProvider;

  // The providers follow the same order as StorageManager's constructor, which newInstance
  // forwards unchanged.
  public StorageManager_Factory(Provider<DBStorage> dbStorageProvider,
      Provider<DefaultFileStorage> fileStorageProvider,
      Provider<DefaultInMemoryCache> memoryCacheProvider,
      Provider<DefaultInMemoryStorage> memoryStorageProvider,
      Provider<DefaultInMemoryCacheTTL> memoryCacheTtlProvider,
      Provider<DefaultPersistentKeyValueStorage> persistentStorageProvider) {
    this.dbStorageProvider = dbStorageProvider;
    this.fileStorageProvider = fileStorageProvider;
    this.memoryCacheProvider = memoryCacheProvider;
    this.memoryStorageProvider = memoryStorageProvider;
    this.memoryCacheTtlProvider = memoryCacheTtlProvider;
    this.persistentStorageProvider = persistentStorageProvider;
  }

  @Override
  public StorageManager get() {
    // Fresh Lazy wrappers are made on each call, so two StorageManager objects built here cache
    // their backends separately. Whether those backends are the same objects is decided by the
    // providers.
    return newInstance(DoubleCheck.lazy(dbStorageProvider), DoubleCheck.lazy(fileStorageProvider), DoubleCheck.lazy(memoryCacheProvider), DoubleCheck.lazy(memoryStorageProvider), DoubleCheck.lazy(memoryCacheTtlProvider), DoubleCheck.lazy(persistentStorageProvider));
  }

  public static StorageManager_Factory create(Provider<DBStorage> dbStorageProvider,
      Provider<DefaultFileStorage> fileStorageProvider,
      Provider<DefaultInMemoryCache> memoryCacheProvider,
      Provider<DefaultInMemoryStorage> memoryStorageProvider,
      Provider<DefaultInMemoryCacheTTL> memoryCacheTtlProvider,
      Provider<DefaultPersistentKeyValueStorage> persistentStorageProvider) {
    return new StorageManager_Factory(dbStorageProvider, fileStorageProvider, memoryCacheProvider, memoryStorageProvider, memoryCacheTtlProvider, persistentStorageProvider);
  }

  // Takes the Lazy values as given, so any caching comes from the Lazy implementation the caller
  // passes in.
  public static StorageManager newInstance(Lazy<DBStorage> dbStorage,
      Lazy<DefaultFileStorage> fileStorage, Lazy<DefaultInMemoryCache> memoryCache,
      Lazy<DefaultInMemoryStorage> memoryStorage,
      Lazy<DefaultInMemoryCacheTTL> memoryCacheTtl,
      Lazy<DefaultPersistentKeyValueStorage> persistentStorage) {
    return new StorageManager(dbStorage, fileStorage, memoryCache, memoryStorage, memoryCacheTtl, persistentStorage);
  }
}
