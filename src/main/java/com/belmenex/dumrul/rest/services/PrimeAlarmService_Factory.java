/*
 * Dagger factory for PrimeAlarmService, holding four providers: Retrofit, DumrulManager,
 * NumberFormatHelper and SymbolCacheManager. get() reads one value from each provider in
 * constructor order and forwards them through newInstance, so a new service object is built on
 * every call. create() only wraps the providers, and newInstance builds the service from ready
 * values without any provider.
 */
package com.belmenex.dumrul.rest.services;

import com.evrozo.mobile.framework.helpers.NumberFormatHelper;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.symbol.SymbolCacheManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class PrimeAlarmService_Factory implements Factory<PrimeAlarmService> {
  /**
   * Supplies the Retrofit instance; which instance this is depends on how the provider is bound
   * outside this class.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  private final Provider<NumberFormatHelper> numberFormatHelperProvider;

  private final Provider<SymbolCacheManager> symbolCacheManagerProvider;

  public PrimeAlarmService_Factory(
      Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider,
      Provider<NumberFormatHelper> numberFormatHelperProvider,
      Provider<SymbolCacheManager> symbolCacheManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
    this.numberFormatHelperProvider = numberFormatHelperProvider;
    this.symbolCacheManagerProvider = symbolCacheManagerProvider;
  }

  @Override
  public PrimeAlarmService get() {
    // Providers are read in the same order as the constructor's parameters; changing that order
    // would pass values to the wrong parameters.
    return newInstance(
        retrofitProvider.get(),
        dumrulManagerProvider.get(),
        numberFormatHelperProvider.get(),
        symbolCacheManagerProvider.get());
  }

  public static PrimeAlarmService_Factory create(
      Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider,
      Provider<NumberFormatHelper> numberFormatHelperProvider,
      Provider<SymbolCacheManager> symbolCacheManagerProvider) {
    return new PrimeAlarmService_Factory(
        retrofitProvider,
        dumrulManagerProvider,
        numberFormatHelperProvider,
        symbolCacheManagerProvider);
  }

  /**
   * Builds the service directly from ready values.
   */
  public static PrimeAlarmService newInstance(
      Retrofit retrofit,
      DumrulManager dumrulManager,
      NumberFormatHelper numberFormatHelper,
      SymbolCacheManager symbolCacheManager) {
    return new PrimeAlarmService(
        retrofit, dumrulManager, numberFormatHelper, symbolCacheManager);
  }
}
