/*
 * Dagger factory for NumberFormatHelper: get pulls a SystemSettings from the provider and builds a
 * fresh helper. The static create and newInstance build the factory or the helper directly.
 */
package com.evrozo.mobile.framework.helpers;

import com.evrozo.mobile.framework.infrastructure.SystemSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class NumberFormatHelper_Factory implements Factory<NumberFormatHelper> {
  private final Provider<SystemSettings> systemSettingsProvider;

  public NumberFormatHelper_Factory(Provider<SystemSettings> systemSettingsProvider) {
    this.systemSettingsProvider = systemSettingsProvider;
  }

  @Override
  public NumberFormatHelper get() {
    // No caching: every get yields a new NumberFormatHelper, yet all of them share the per-thread
    // DecimalFormat.
    return newInstance(systemSettingsProvider.get());
  }

  public static NumberFormatHelper_Factory create(Provider<SystemSettings> systemSettingsProvider) {
    return new NumberFormatHelper_Factory(systemSettingsProvider);
  }

  public static NumberFormatHelper newInstance(SystemSettings systemSettings) {
    return new NumberFormatHelper(systemSettings);
  }
}
