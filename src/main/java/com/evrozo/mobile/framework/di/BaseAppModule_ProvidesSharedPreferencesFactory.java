/*
 * Dagger factory for the SharedPreferences binding. get reads the Context from its provider at
 * call time and passes it to the static providesSharedPreferences, which delegates to the module
 * and applies checkNotNullFromProvides. The module always opens the same named private preferences
 * file, so every instance produced reads and writes the same stored data.
 */
package com.evrozo.mobile.framework.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseAppModule_ProvidesSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final BaseAppModule module;

  private final Provider<Context> contextProvider;

  public BaseAppModule_ProvidesSharedPreferencesFactory(BaseAppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return providesSharedPreferences(module, contextProvider.get());
  }

  public static BaseAppModule_ProvidesSharedPreferencesFactory create(BaseAppModule module,
      Provider<Context> contextProvider) {
    return new BaseAppModule_ProvidesSharedPreferencesFactory(module, contextProvider);
  }

  // Static entry that needs no factory instance; a null returned by the module becomes a
  // NullPointerException here.
  public static SharedPreferences providesSharedPreferences(BaseAppModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideSharedPreferences(context));
  }
}
