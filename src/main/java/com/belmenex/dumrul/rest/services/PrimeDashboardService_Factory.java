/*
 * Dagger factory for PrimeDashboardService. get() reads one Retrofit and one DumrulManager from
 * the providers and builds a new service through newInstance. create() only wraps the providers.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class PrimeDashboardService_Factory implements Factory<PrimeDashboardService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public PrimeDashboardService_Factory(
      Provider<Retrofit> retrofitProvider, Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  @Override
  public PrimeDashboardService get() {
    // Providers are read in constructor order, Retrofit then DumrulManager.
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }

  public static PrimeDashboardService_Factory create(
      Provider<Retrofit> retrofitProvider, Provider<DumrulManager> dumrulManagerProvider) {
    return new PrimeDashboardService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  /**
   * Builds the service directly from ready values, without using any provider.
   */
  public static PrimeDashboardService newInstance(
      Retrofit retrofit, DumrulManager dumrulManager) {
    return new PrimeDashboardService(retrofit, dumrulManager);
  }
}
