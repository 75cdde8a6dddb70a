/*
 * Dagger factory that builds PriceDistrubitionService from a Retrofit provider and a DumrulManager
 * provider. Each get() pulls one value from each provider and passes them through newInstance to
 * the constructor, so whether instances are shared depends on the providers rather than on this
 * class.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class PriceDistrubitionService_Factory implements Factory<PriceDistrubitionService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public PriceDistrubitionService_Factory(
      Provider<Retrofit> retrofitProvider, Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  @Override
  public PriceDistrubitionService get() {
    // Providers are read in constructor order, Retrofit first, then DumrulManager.
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }

  public static PriceDistrubitionService_Factory create(
      Provider<Retrofit> retrofitProvider, Provider<DumrulManager> dumrulManagerProvider) {
    return new PriceDistrubitionService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  /**
   * Builds the service directly from ready values, without going through any provider.
   */
  public static PriceDistrubitionService newInstance(
      Retrofit retrofit, DumrulManager dumrulManager) {
    return new PriceDistrubitionService(retrofit, dumrulManager);
  }
}
