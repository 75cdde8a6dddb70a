/*
 * Supplies the key string from AppModule.createCryptKey: get() resolves SystemSettings and passes
 * it to the module. The static providesCryptKey does the same for a given SystemSettings instance.
 */
package com.evrozo.osmanli.di;

import com.evrozo.mobile.framework.infrastructure.SystemSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AppModule_ProvidesCryptKeyFactory implements Factory<String> {
  private final AppModule module;

  private final Provider<SystemSettings> systemSettingsProvider;

  public AppModule_ProvidesCryptKeyFactory(AppModule module,
      Provider<SystemSettings> systemSettingsProvider) {
    this.module = module;
    this.systemSettingsProvider = systemSettingsProvider;
  }

  @Override
  public String get() {
    // Nothing is cached, so each get() recomputes the hash from the current log id.
    return providesCryptKey(module, systemSettingsProvider.get());
  }

  public static AppModule_ProvidesCryptKeyFactory create(AppModule module,
      Provider<SystemSettings> systemSettingsProvider) {
    return new AppModule_ProvidesCryptKeyFactory(module, systemSettingsProvider);
  }

  public static String providesCryptKey(AppModule instance, SystemSettings systemSettings) {
    // A null key raises NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.createCryptKey(systemSettings));
  }
}
