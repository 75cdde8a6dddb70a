/*
 * Builds WealthService instances for dependency injection from a Retrofit provider and a
 * DumrulManager provider. Being in the same package lets it reach the package-private constructor.
 * get() pulls a value from each provider and makes a new service on every call. create() wraps
 * providers, and newInstance() takes ready values directly.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class WealthService_Factory implements Factory<WealthService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public WealthService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  @Override
  public WealthService get() {
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }

  public static WealthService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    return new WealthService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  public static WealthService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    return new WealthService(retrofit, dumrulManager);
  }
}
