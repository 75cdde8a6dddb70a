/*
 * Supplies PriceAlarmService instances from four providers: the Retrofit client, the
 * DumrulManager, the number formatter and the symbol cache. Each get() asks every provider for a
 * value and passes them in that order to newInstance, which calls the package-private constructor,
 * so every call builds a new service.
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
public final class PriceAlarmService_Factory implements Factory<PriceAlarmService> {
  /**
   * One provider per constructor argument; the field order matches the argument order that get()
   * uses.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  private final Provider<NumberFormatHelper> numberFormatHelperProvider;

  private final Provider<SymbolCacheManager> symbolCacheManagerProvider;

  public PriceAlarmService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider,
      Provider<NumberFormatHelper> numberFormatHelperProvider,
      Provider<SymbolCacheManager> symbolCacheManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
    this.numberFormatHelperProvider = numberFormatHelperProvider;
    this.symbolCacheManagerProvider = symbolCacheManagerProvider;
  }

  @Override
  public PriceAlarmService get() {
    // All four providers are queried on every call, so sharing of the formatter or cache between
    // services depends on how those providers were bound.
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get(), numberFormatHelperProvider.get(), symbolCacheManagerProvider.get());
  }

  public static PriceAlarmService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider,
      Provider<NumberFormatHelper> numberFormatHelperProvider,
      Provider<SymbolCacheManager> symbolCacheManagerProvider) {
    // Static entry point that only wraps the providers; no service is built until get() is called.
    return new PriceAlarmService_Factory(retrofitProvider, dumrulManagerProvider, numberFormatHelperProvider, symbolCacheManagerProvider);
  }

  public static PriceAlarmService newInstance(Retrofit retrofit, DumrulManager dumrulManager,
      NumberFormatHelper numberFormatHelper, SymbolCacheManager symbolCacheManager) {
    return new PriceAlarmService(retrofit, dumrulManager, numberFormatHelper, symbolCacheManager);
  }
}
