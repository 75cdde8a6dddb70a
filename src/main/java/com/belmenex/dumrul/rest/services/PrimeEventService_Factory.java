/*
 * Dagger factory for PrimeEventService. Each get() reads a Retrofit and a DumrulManager from the
 * providers and builds a new service with newInstance. create() only stores the providers.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class PrimeEventService_Factory implements Factory<PrimeEventService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public PrimeEventService_Factory(
      Provider<Retrofit> retrofitProvider, Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  @Override
  public PrimeEventService get() {
    // Providers are read in constructor order, Retrofit first, then DumrulManager.
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }

  public static PrimeEventService_Factory create(
      Provider<Retrofit> retrofitProvider, Provider<DumrulManager> dumrulManagerProvider) {
    return new PrimeEventService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  /**
   * Builds the service from ready values without using the providers.
   */
  public static PrimeEventService newInstance(
      Retrofit retrofit, DumrulManager dumrulManager) {
    return new PrimeEventService(retrofit, dumrulManager);
  }
}
