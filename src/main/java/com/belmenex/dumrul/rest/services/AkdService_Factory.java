/*
 * Dagger factory for AkdService. It keeps one provider for each constructor argument, and each
 * get() pulls a Retrofit and a DumrulManager from them to build the service.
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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AkdService_Factory implements Factory<AkdService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public AkdService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  @Override
  public AkdService get() {
    // Nothing is cached here; every get() asks both providers again and returns a new AkdService.
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }

  public static AkdService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    return new AkdService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  // Public static path to the package-private constructor, for use when the Retrofit and
  // DumrulManager are already at hand rather than behind providers.
  public static AkdService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    return new AkdService(retrofit, dumrulManager);
  }
}
