/*
 * Dagger-generated factory for BrokerViopTradingVolumeService. get() reads the Retrofit and
 * DumrulManager providers and passes both values to newInstance, which calls the package-private
 * constructor. create() wraps the two providers in a new factory without reading them.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class BrokerViopTradingVolumeService_Factory implements Factory<BrokerViopTradingVolumeService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public BrokerViopTradingVolumeService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  @Override
  public BrokerViopTradingVolumeService get() {
    // The providers are read on each call, so each call yields a new service instance built from
    // their current values.
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }

  public static BrokerViopTradingVolumeService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    return new BrokerViopTradingVolumeService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  public static BrokerViopTradingVolumeService newInstance(Retrofit retrofit,
      DumrulManager dumrulManager) {
    return new BrokerViopTradingVolumeService(retrofit, dumrulManager);
  }
}
