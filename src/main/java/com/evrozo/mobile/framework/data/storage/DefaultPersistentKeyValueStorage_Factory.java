/*
 * Builds DefaultPersistentKeyValueStorage for Dagger: create stores a SharedPreferences provider,
 * and get() asks it for a SharedPreferences and wraps that in a new storage object on every call.
 * newInstance does the same with an instance supplied directly, and which preferences file is used
 * depends entirely on what is passed in.
 */
package com.evrozo.mobile.framework.data.storage;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DefaultPersistentKeyValueStorage_Factory implements Factory<DefaultPersistentKeyValueStorage> {
  private final Provider<SharedPreferences> preferencesProvider;

  public DefaultPersistentKeyValueStorage_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DefaultPersistentKeyValueStorage get() {
    return newInstance(preferencesProvider.get());
  }

  public static DefaultPersistentKeyValueStorage_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new DefaultPersistentKeyValueStorage_Factory(preferencesProvider);
  }

  public static DefaultPersistentKeyValueStorage newInstance(SharedPreferences preferences) {
    return new DefaultPersistentKeyValueStorage(preferences);
  }
}
