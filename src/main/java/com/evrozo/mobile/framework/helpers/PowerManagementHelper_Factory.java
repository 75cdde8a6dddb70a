/*
 * Dagger factory for PowerManagementHelper: get reads a Context from its provider and builds a
 * helper with it. create and newInstance are static shortcuts.
 */
package com.evrozo.mobile.framework.helpers;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PowerManagementHelper_Factory implements Factory<PowerManagementHelper> {
  private final Provider<Context> contextProvider;

  public PowerManagementHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PowerManagementHelper get() {
    // Each get constructs a new helper; the factory holds only the Context provider.
    return newInstance(contextProvider.get());
  }

  public static PowerManagementHelper_Factory create(Provider<Context> contextProvider) {
    return new PowerManagementHelper_Factory(contextProvider);
  }

  public static PowerManagementHelper newInstance(Context context) {
    return new PowerManagementHelper(context);
  }
}
