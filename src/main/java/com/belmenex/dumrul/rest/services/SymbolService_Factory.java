/*
 * Dagger factory for SymbolService. get pulls a Retrofit and a DumrulManager from the stored
 * providers and hands them to newInstance, which invokes the package-private constructor.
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
public final class SymbolService_Factory implements Factory<SymbolService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public SymbolService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  // Each call asks both providers again and constructs a fresh SymbolService.
  @Override
  public SymbolService get() {
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }

  public static SymbolService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    return new SymbolService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  // Direct construction path that bypasses the providers; create instead keeps them for use by
  // get.
  public static SymbolService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    return new SymbolService(retrofit, dumrulManager);
  }
}
