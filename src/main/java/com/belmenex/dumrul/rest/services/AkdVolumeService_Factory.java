/*
 * Dagger factory for AkdVolumeService. It stores a Retrofit provider and a DumrulManager provider,
 * and it resolves both again each time get() is called.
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
public final class AkdVolumeService_Factory implements Factory<AkdVolumeService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public AkdVolumeService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  @Override
  public AkdVolumeService get() {
    // Each get() returns a new AkdVolumeService; no instance is kept by this factory.
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }

  public static AkdVolumeService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    return new AkdVolumeService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  // Static constructor path that lets callers with ready arguments skip the providers and still
  // reach the package-private constructor.
  public static AkdVolumeService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    return new AkdVolumeService(retrofit, dumrulManager);
  }
}
