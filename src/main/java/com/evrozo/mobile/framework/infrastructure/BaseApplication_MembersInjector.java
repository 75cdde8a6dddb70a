/*
 * Sets BaseApplication's injected androidInjector field from its provider. injectMembers takes one
 * value per call and writes the package-private field through the static setter.
 */
package com.evrozo.mobile.framework.infrastructure;

import com.evrozo.mobile.framework.di.CustomDispatchingAndroidInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseApplication_MembersInjector implements MembersInjector<BaseApplication> {
  private final Provider<CustomDispatchingAndroidInjector<Object>> injectorProvider;

  public BaseApplication_MembersInjector(
      Provider<CustomDispatchingAndroidInjector<Object>> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  public static MembersInjector<BaseApplication> create(
      Provider<CustomDispatchingAndroidInjector<Object>> injectorProvider) {
    return new BaseApplication_MembersInjector(injectorProvider);
  }

  @Override
  public void injectMembers(BaseApplication instance) {
    // Whatever the provider returns becomes the object returned by both androidInjector and
    // customAndroidInjector on the application.
    injectAndroidInjector(instance, injectorProvider.get());
  }

  @InjectedFieldSignature("com.evrozo.mobile.framework.infrastructure.BaseApplication.androidInjector")
  public static void injectAndroidInjector(BaseApplication instance,
      CustomDispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
