/*
 * Dagger factory for the ConnectivityManager binding. On every get it resolves the Context from
 * its provider and passes it to the module through the static provideConnectivityManager. That
 * method wraps the result in checkNotNullFromProvides, so a null system service surfaces as a
 * NullPointerException here rather than at the injection site.
 */
package com.evrozo.mobile.framework.di;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseAppModule_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final BaseAppModule module;

  private final Provider<Context> contextProvider;

  public BaseAppModule_ProvideConnectivityManagerFactory(BaseAppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityManager get() {
    // The Context is read from its provider at call time, not when the factory is constructed.
    return provideConnectivityManager(module, contextProvider.get());
  }

  public static BaseAppModule_ProvideConnectivityManagerFactory create(BaseAppModule module,
      Provider<Context> contextProvider) {
    return new BaseAppModule_ProvideConnectivityManagerFactory(module, contextProvider);
  }

  public static ConnectivityManager provideConnectivityManager(BaseAppModule module,
      Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideConnectivityManager(context));
  }
}
