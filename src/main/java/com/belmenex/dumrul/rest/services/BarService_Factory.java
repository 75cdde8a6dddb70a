/*
 * Dagger-generated factory for BarService. get() reads the Retrofit and DumrulManager providers
 * and hands both values to newInstance, which calls the package-private constructor. create() only
 * stores the providers.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class BarService_Factory implements Factory<BarService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public BarService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  @Override
  public BarService get() {
    // Each call reads both providers again and returns a newly constructed BarService.
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }

  public static BarService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    return new BarService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  public static BarService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    return new BarService(retrofit, dumrulManager);
  }
}
