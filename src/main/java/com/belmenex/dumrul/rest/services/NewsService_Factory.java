/*
 * Supplies NewsService instances: it holds providers for the Retrofit client and the
 * DumrulManager, and each get() asks both providers for a value and passes them to the
 * package-private constructor through newInstance, so every call builds a new service.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class NewsService_Factory implements Factory<NewsService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public NewsService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  @Override
  public NewsService get() {
    // Both providers are queried on every call, so whether the Retrofit client and manager are
    // shared between services depends on how those providers were bound, not on this factory.
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }

  public static NewsService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    return new NewsService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  public static NewsService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    return new NewsService(retrofit, dumrulManager);
  }
}
