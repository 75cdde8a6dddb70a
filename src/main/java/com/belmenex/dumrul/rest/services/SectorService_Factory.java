/*
 * Dagger factory for SectorService. get() reads a Retrofit and a DumrulManager from their
 * providers and builds a new service through newInstance. create() only wraps the two providers.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class SectorService_Factory implements Factory<SectorService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public SectorService_Factory(
      Provider<Retrofit> retrofitProvider, Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  @Override
  public SectorService get() {
    // Providers are read in constructor order.
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }

  public static SectorService_Factory create(
      Provider<Retrofit> retrofitProvider, Provider<DumrulManager> dumrulManagerProvider) {
    return new SectorService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  /**
   * Builds the service directly from ready values.
   */
  public static SectorService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    return new SectorService(retrofit, dumrulManager);
  }
}
