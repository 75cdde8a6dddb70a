/*
 * Builds MemberService instances from providers of the Retrofit client and the DumrulManager.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class MemberService_Factory implements Factory<MemberService> {
  /**
   * Providers are kept unresolved until get() is called.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public MemberService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  @Override
  public MemberService get() {
    // Each get() pulls fresh values from both providers and constructs a new service; any sharing
    // is decided by the providers.
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }

  public static MemberService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    return new MemberService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  /**
   * Direct construction from resolved values; get() uses it too, so both paths build the service
   * the same way.
   */
  public static MemberService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    return new MemberService(retrofit, dumrulManager);
  }
}
