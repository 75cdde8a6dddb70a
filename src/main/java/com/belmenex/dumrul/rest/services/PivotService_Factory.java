/*
 * Supplies PivotService instances: it keeps providers for the Retrofit client and the
 * DumrulManager and, on every get(), asks both for a value and constructs a new service through
 * newInstance.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class PivotService_Factory implements Factory<PivotService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public PivotService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  @Override
  public PivotService get() {
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }

  /**
   * Static entry point that wraps the two providers in a new factory; no service is built until
   * get() is called.
   */
  public static PivotService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    return new PivotService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  public static PivotService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    return new PivotService(retrofit, dumrulManager);
  }
}
