/*
 * Dagger factory for SessionHoursService. get() reads a Retrofit and a DumrulManager from the
 * providers and builds a new service through newInstance. create() only stores the providers.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class SessionHoursService_Factory implements Factory<SessionHoursService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public SessionHoursService_Factory(
      Provider<Retrofit> retrofitProvider, Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  @Override
  public SessionHoursService get() {
    // Providers are read in the same order as the constructor's parameters.
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }

  public static SessionHoursService_Factory create(
      Provider<Retrofit> retrofitProvider, Provider<DumrulManager> dumrulManagerProvider) {
    return new SessionHoursService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  /**
   * Builds the service from ready values, without using any provider.
   */
  public static SessionHoursService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    return new SessionHoursService(retrofit, dumrulManager);
  }
}
