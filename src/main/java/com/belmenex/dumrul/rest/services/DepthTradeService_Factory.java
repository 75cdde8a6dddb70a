/*
 * Dagger-generated factory for DepthTradeService. get() reads the Retrofit and DumrulManager
 * providers and passes both values to newInstance, which calls the package-private constructor.
 * create() only stores the providers and reads neither of them.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class DepthTradeService_Factory implements Factory<DepthTradeService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public DepthTradeService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  @Override
  public DepthTradeService get() {
    // Both providers are read on each call, and a new DepthTradeService is built each time.
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }

  public static DepthTradeService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    return new DepthTradeService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  public static DepthTradeService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    return new DepthTradeService(retrofit, dumrulManager);
  }
}
