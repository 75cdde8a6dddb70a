/*
 * Dagger factory for SwapService. get resolves a Retrofit and a DumrulManager from its two
 * providers and passes them to newInstance, which calls the constructor.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SwapService_Factory implements Factory<SwapService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public SwapService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  // Both providers are queried again on every call, so each get returns a new SwapService.
  @Override
  public SwapService get() {
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }

  public static SwapService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    return new SwapService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  // Builds the service straight from the given values, skipping the providers; create only wraps
  // them for later get calls.
  public static SwapService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    return new SwapService(retrofit, dumrulManager);
  }
}
