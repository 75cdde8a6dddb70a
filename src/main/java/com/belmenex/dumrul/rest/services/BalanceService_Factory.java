/*
 * Dagger-generated factory that builds BalanceService from a Retrofit provider and a DumrulManager
 * provider. get() reads both providers and passes the values to newInstance, which calls the
 * package-private constructor. create() only stores the two providers.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class BalanceService_Factory implements Factory<BalanceService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public BalanceService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  @Override
  public BalanceService get() {
    // Both providers are read again on each call, and a new BalanceService is constructed each
    // time.
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }

  public static BalanceService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    return new BalanceService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  public static BalanceService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    return new BalanceService(retrofit, dumrulManager);
  }
}
