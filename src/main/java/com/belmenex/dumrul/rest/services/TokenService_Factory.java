/*
 * Dagger factory for TokenService. get resolves a Retrofit and a DumrulManager through the
 * providers and forwards them to newInstance, which runs the constructor.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TokenService_Factory implements Factory<TokenService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public TokenService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  // Providers are asked on each call, so every get builds a new TokenService.
  @Override
  public TokenService get() {
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }

  public static TokenService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    return new TokenService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  // Builds the service directly from the arguments; create only stores providers for get.
  public static TokenService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    return new TokenService(retrofit, dumrulManager);
  }
}
