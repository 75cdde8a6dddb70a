/*
 * Builds HolidaysService instances from providers of its two dependencies, the Retrofit client and
 * the DumrulManager.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class HolidaysService_Factory implements Factory<HolidaysService> {
  /**
   * Providers are stored unresolved; nothing is requested from them until get() runs.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public HolidaysService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  @Override
  public HolidaysService get() {
    // Each get() asks both providers again and constructs a new service; whether the dependencies
    // are shared is up to the providers.
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }

  public static HolidaysService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    return new HolidaysService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  /**
   * Static construction path that needs no factory instance; it reaches the package-private
   * constructor from the same package.
   */
  public static HolidaysService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    return new HolidaysService(retrofit, dumrulManager);
  }
}
