/*
 * Dagger-generated factory for CompanyCardService. get() reads the Retrofit and DumrulManager
 * providers and passes both values to newInstance, which calls the package-private constructor.
 * create() only stores the providers for later get() calls.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class CompanyCardService_Factory implements Factory<CompanyCardService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public CompanyCardService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  @Override
  public CompanyCardService get() {
    // Each call reads both providers again and returns a new CompanyCardService.
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }

  public static CompanyCardService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    return new CompanyCardService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  public static CompanyCardService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    return new CompanyCardService(retrofit, dumrulManager);
  }
}
