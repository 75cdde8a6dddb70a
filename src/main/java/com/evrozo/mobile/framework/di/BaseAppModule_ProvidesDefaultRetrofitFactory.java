/*
 * Dagger factory for the default Retrofit binding. Each get fetches the Interceptor from its
 * provider and hands it to the static providesDefaultRetrofit, which calls the module and applies
 * a non-null check. This factory calls the module on every get; the same client is reused because
 * of DefaultRetrofitInstanceManager's per-URL cache.
 */
package com.evrozo.mobile.framework.di;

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
public final class BaseAppModule_ProvidesDefaultRetrofitFactory implements Factory<Retrofit> {
  private final BaseAppModule module;

  // Supplies the interceptor that the module method expects under the DefaultLoggingInterceptor
  // qualifier.
  private final Provider<Interceptor> interceptorProvider;

  public BaseAppModule_ProvidesDefaultRetrofitFactory(BaseAppModule module,
      Provider<Interceptor> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public Retrofit get() {
    return providesDefaultRetrofit(module, interceptorProvider.get());
  }

  public static BaseAppModule_ProvidesDefaultRetrofitFactory create(BaseAppModule module,
      Provider<Interceptor> interceptorProvider) {
    return new BaseAppModule_ProvidesDefaultRetrofitFactory(module, interceptorProvider);
  }

  public static Retrofit providesDefaultRetrofit(BaseAppModule module, Interceptor interceptor) {
    return Preconditions.checkNotNullFromProvides(module.provideDefaultRetrofit(interceptor));
  }
}
