/*
 * Builds WarrantService instances for dependency injection from a Retrofit provider and a
 * DumrulManager provider. It sits in the service's package, which lets it call the package-private
 * constructor. get() asks both providers each time and constructs a new service per call. create()
 * wraps the providers, and newInstance() skips them when the values are already at hand.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class WarrantService_Factory implements Factory<WarrantService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public WarrantService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  @Override
  public WarrantService get() {
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }

  public static WarrantService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    return new WarrantService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  public static WarrantService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    return new WarrantService(retrofit, dumrulManager);
  }
}
