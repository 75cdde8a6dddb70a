/*
 * Dagger-generated factory for DiscoveryService. get() reads the Retrofit and DumrulManager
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
public final class DiscoveryService_Factory implements Factory<DiscoveryService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public DiscoveryService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  @Override
  public DiscoveryService get() {
    // Each call reads both providers again and constructs a new DiscoveryService.
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }

  public static DiscoveryService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    return new DiscoveryService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  public static DiscoveryService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    return new DiscoveryService(retrofit, dumrulManager);
  }
}
