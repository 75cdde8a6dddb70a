/*
 * Dagger factory for the named analyst Retrofit. The static create stores the module and the two
 * interceptor providers. Each get() pulls one interceptor from each provider and passes both to
 * the static provideRetrofit. That method calls the module and rejects a null result. The
 * component can also call the static provideRetrofit directly, without a factory instance.
 */
package com.belmenex.dumrul.rest.di;

import com.belmenex.dumrul.rest.services.auth.MtxAnalystAuthInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalystNetModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final AnalystNetModule module;

  private final Provider<Interceptor> loggingInterceptorProvider;

  private final Provider<MtxAnalystAuthInterceptor> mtxAnalystAuthInterceptorProvider;

  public AnalystNetModule_ProvideRetrofitFactory(AnalystNetModule module,
      Provider<Interceptor> loggingInterceptorProvider,
      Provider<MtxAnalystAuthInterceptor> mtxAnalystAuthInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.mtxAnalystAuthInterceptorProvider = mtxAnalystAuthInterceptorProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are asked on every get(), so whether the interceptors are shared depends on
    // how those providers are scoped.
    return provideRetrofit(module, loggingInterceptorProvider.get(), mtxAnalystAuthInterceptorProvider.get());
  }

  public static AnalystNetModule_ProvideRetrofitFactory create(AnalystNetModule module,
      Provider<Interceptor> loggingInterceptorProvider,
      Provider<MtxAnalystAuthInterceptor> mtxAnalystAuthInterceptorProvider) {
    return new AnalystNetModule_ProvideRetrofitFactory(module, loggingInterceptorProvider, mtxAnalystAuthInterceptorProvider);
  }

  public static Retrofit provideRetrofit(AnalystNetModule instance, Interceptor loggingInterceptor,
      MtxAnalystAuthInterceptor mtxAnalystAuthInterceptor) {
    // checkNotNullFromProvides throws NullPointerException if the @Provides method returns null,
    // because that method is not marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(loggingInterceptor, mtxAnalystAuthInterceptor));
  }
}
