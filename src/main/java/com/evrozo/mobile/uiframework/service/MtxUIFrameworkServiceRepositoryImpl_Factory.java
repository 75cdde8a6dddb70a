/*
 * Dagger factory for the repository. Each get asks the Retrofit provider for an instance and
 * builds a new repository from it. create builds the factory from a provider, and newInstance
 * builds a repository straight from a Retrofit instance without going through a provider.
 */
package com.evrozo.mobile.uiframework.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MtxUIFrameworkServiceRepositoryImpl_Factory implements Factory<MtxUIFrameworkServiceRepositoryImpl> {
  // Resolved only inside get, not when the factory is constructed.
  private final Provider<Retrofit> retrofitProvider;

  public MtxUIFrameworkServiceRepositoryImpl_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MtxUIFrameworkServiceRepositoryImpl get() {
    return newInstance(retrofitProvider.get());
  }

  public static MtxUIFrameworkServiceRepositoryImpl_Factory create(
      Provider<Retrofit> retrofitProvider) {
    return new MtxUIFrameworkServiceRepositoryImpl_Factory(retrofitProvider);
  }

  public static MtxUIFrameworkServiceRepositoryImpl newInstance(Retrofit retrofit) {
    return new MtxUIFrameworkServiceRepositoryImpl(retrofit);
  }
}
