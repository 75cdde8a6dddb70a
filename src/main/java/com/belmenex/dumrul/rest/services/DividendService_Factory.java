/*
 * Dagger-generated factory for DividendService. get() reads the Retrofit and DumrulManager
 * providers and passes both values to newInstance, which calls the package-private constructor.
 * create() only stores the providers.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class DividendService_Factory implements Factory<DividendService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public DividendService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  @Override
  public DividendService get() {
    // Both providers are read on each call, and each call returns a newly constructed
    // DividendService.
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }

  public static DividendService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    return new DividendService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  public static DividendService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    return new DividendService(retrofit, dumrulManager);
  }
}
