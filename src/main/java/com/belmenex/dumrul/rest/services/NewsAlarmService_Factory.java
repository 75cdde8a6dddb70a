/*
 * Produces NewsAlarmService instances from providers of its four dependencies: the Retrofit
 * client, DumrulManager, NumberFormatHelper and SymbolCacheManager. The service hands all four
 * straight to AlarmService.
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
public final class NewsAlarmService_Factory implements Factory<NewsAlarmService> {
  /**
   * Providers are stored, not resolved, so no dependency is requested until get() runs.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  private final Provider<NumberFormatHelper> numberFormatHelperProvider;

  private final Provider<SymbolCacheManager> symbolCacheManagerProvider;

  public NewsAlarmService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider,
      Provider<NumberFormatHelper> numberFormatHelperProvider,
      Provider<SymbolCacheManager> symbolCacheManagerProvider) {
    // The constructor only records the four providers in fields; it never calls them.
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
    this.numberFormatHelperProvider = numberFormatHelperProvider;
    this.symbolCacheManagerProvider = symbolCacheManagerProvider;
  }

  @Override
  public NewsAlarmService get() {
    // Each get() pulls one value from every provider, in constructor order, and builds a new
    // service; whether those values are shared is left to the providers.
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get(), numberFormatHelperProvider.get(), symbolCacheManagerProvider.get());
  }

  /**
   * Static shortcut equal to calling the constructor, taking the four providers in the same order.
   */
  public static NewsAlarmService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider,
      Provider<NumberFormatHelper> numberFormatHelperProvider,
      Provider<SymbolCacheManager> symbolCacheManagerProvider) {
    return new NewsAlarmService_Factory(retrofitProvider, dumrulManagerProvider, numberFormatHelperProvider, symbolCacheManagerProvider);
  }

  /**
   * Builds a service directly from resolved values without providers; get() uses it too, so both
   * paths construct the service the same way and reach the package-private constructor from this
   * package.
   */
  public static NewsAlarmService newInstance(Retrofit retrofit, DumrulManager dumrulManager,
      NumberFormatHelper numberFormatHelper, SymbolCacheManager symbolCacheManager) {
    return new NewsAlarmService(retrofit, dumrulManager, numberFormatHelper, symbolCacheManager);
  }
}
