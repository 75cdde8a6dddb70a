/*
 * Fills the injectable fields of a DefaultApplication from six Dagger providers. Dagger builds it
 * through create or the constructor, which store one provider per field. injectMembers asks each
 * provider for its value and passes it to a static setter that writes the matching field. The
 * android injector goes through BaseApplication_MembersInjector first, so the base-class field is
 * set before the subclass storage fields, and the rest follow in declaration order. Each static
 * inject method can also be called on its own to set a single field.
 */
package com.evrozo.osmanli;

import com.evrozo.mobile.framework.data.storage.FileStorage;
import com.evrozo.mobile.framework.data.storage.KeyValueStorage;
import com.evrozo.mobile.framework.data.storage.TtlKeyValueStorage;
import com.evrozo.mobile.framework.di.CustomDispatchingAndroidInjector;
import com.evrozo.mobile.framework.infrastructure.BaseApplication_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;
import javax.inject.Provider;

@DaggerGenerated
public final class DefaultApplication_MembersInjector implements MembersInjector<DefaultApplication> {
  /**
   * Feeds the base-class android injector field; each of the other five providers feeds one
   * storage field of DefaultApplication itself.
   */
  private final Provider<CustomDispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * This and the next two providers share the KeyValueStorage type and differ only by position in
   * the constructor, so swapping those arguments would put the wrong store in a field without any
   * compile error.
   */
  private final Provider<KeyValueStorage> persistentStorageProvider;

  private final Provider<KeyValueStorage> inMemoryStorageProvider;

  private final Provider<KeyValueStorage> memoryStorageProvider;

  /**
   * Supplies the expiring-entry store that injectDefaultMemoryStorageTtl writes.
   */
  private final Provider<TtlKeyValueStorage> defaultMemoryStorageTtlProvider;

  private final Provider<FileStorage> fileStorageProvider;

  public DefaultApplication_MembersInjector(
      Provider<CustomDispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<KeyValueStorage> persistentStorageProvider,
      Provider<KeyValueStorage> inMemoryStorageProvider,
      Provider<KeyValueStorage> memoryStorageProvider,
      Provider<TtlKeyValueStorage> defaultMemoryStorageTtlProvider,
      Provider<FileStorage> fileStorageProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.persistentStorageProvider = persistentStorageProvider;
    this.inMemoryStorageProvider = inMemoryStorageProvider;
    this.memoryStorageProvider = memoryStorageProvider;
    this.defaultMemoryStorageTtlProvider = defaultMemoryStorageTtlProvider;
    this.fileStorageProvider = fileStorageProvider;
  }

  /**
   * Only forwards to the constructor. The argument order must match it exactly, because three
   * arguments have the same type.
   */
  public static MembersInjector<DefaultApplication> create(
      Provider<CustomDispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<KeyValueStorage> persistentStorageProvider,
      Provider<KeyValueStorage> inMemoryStorageProvider,
      Provider<KeyValueStorage> memoryStorageProvider,
      Provider<TtlKeyValueStorage> defaultMemoryStorageTtlProvider,
      Provider<FileStorage> fileStorageProvider) {
    return new DefaultApplication_MembersInjector(androidInjectorProvider, persistentStorageProvider, inMemoryStorageProvider, memoryStorageProvider, defaultMemoryStorageTtlProvider, fileStorageProvider);
  }

  @Override
  public void injectMembers(DefaultApplication instance) {
    // The base-class field is set through the base injector's own static setter before any
    // subclass field is written.
    BaseApplication_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPersistentKeyValueStorage(instance, persistentStorageProvider.get());
    injectInMemoryKeyValueStorage(instance, inMemoryStorageProvider.get());
    injectMemoryStorage(instance, memoryStorageProvider.get());
    injectDefaultMemoryStorageTtl(instance, defaultMemoryStorageTtlProvider.get());
    injectFileStorage(instance, fileStorageProvider.get());
  }

  @Named("Persistent")
  @InjectedFieldSignature("com.evrozo.osmanli.DefaultApplication.persistentKeyValueStorage")
  public static void injectPersistentKeyValueStorage(DefaultApplication instance,
      KeyValueStorage persistentKeyValueStorage) {
    instance.persistentStorage = persistentKeyValueStorage;
  }

  @Named("InMemory")
  @InjectedFieldSignature("com.evrozo.osmanli.DefaultApplication.inMemoryKeyValueStorage")
  public static void injectInMemoryKeyValueStorage(DefaultApplication instance,
      KeyValueStorage inMemoryKeyValueStorage) {
    instance.inMemoryStorage = inMemoryKeyValueStorage;
  }

  @Named("MemoryStorage")
  @InjectedFieldSignature("com.evrozo.osmanli.DefaultApplication.memoryStorage")
  public static void injectMemoryStorage(DefaultApplication instance,
      KeyValueStorage memoryStorage) {
    instance.memoryStorage = memoryStorage;
  }

  /**
   * Takes the TTLMemoryCache-qualified binding and stores it in ttlMemoryStorage.
   */
  @Named("TTLMemoryCache")
  @InjectedFieldSignature("com.evrozo.osmanli.DefaultApplication.defaultMemoryStorageTtl")
  public static void injectDefaultMemoryStorageTtl(DefaultApplication instance,
      TtlKeyValueStorage defaultMemoryStorageTtl) {
    instance.ttlMemoryStorage = defaultMemoryStorageTtl;
  }

  @InjectedFieldSignature("com.evrozo.osmanli.DefaultApplication.fileStorage")
  public static void injectFileStorage(DefaultApplication instance, FileStorage fileStorage) {
    instance.fileStorage = fileStorage;
  }
}
