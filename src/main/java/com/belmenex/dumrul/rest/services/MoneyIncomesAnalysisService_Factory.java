/*
 * Builds MoneyIncomesAnalysisService instances from providers of the Retrofit client and the
 * DumrulManager.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class MoneyIncomesAnalysisService_Factory implements Factory<MoneyIncomesAnalysisService> {
  /**
   * Providers are stored, not resolved, so no dependency is fetched at construction.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public MoneyIncomesAnalysisService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  @Override
  public MoneyIncomesAnalysisService get() {
    // Each get() resolves both providers again and creates a new service; whether values are
    // shared depends on the providers.
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }

  public static MoneyIncomesAnalysisService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    return new MoneyIncomesAnalysisService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  /**
   * Builds a service from already resolved values; get() routes through it so both paths construct
   * identically.
   */
  public static MoneyIncomesAnalysisService newInstance(Retrofit retrofit,
      DumrulManager dumrulManager) {
    return new MoneyIncomesAnalysisService(retrofit, dumrulManager);
  }
}
