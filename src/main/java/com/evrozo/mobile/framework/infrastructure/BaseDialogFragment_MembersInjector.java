/*
 * Generated member injector that writes one field, frameworkFragmentInjector, on a
 * BaseDialogFragment. It keeps the provider it was built with, asks that provider for a value on
 * each injectMembers call, and passes the value to the static setter, which can also be called on
 * its own.
 */
package com.evrozo.mobile.framework.infrastructure;

import com.evrozo.mobile.framework.di.CustomDispatchingAndroidInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Dagger-generated injector. It sets BaseDialogFragment.frameworkFragmentInjector from the provider it
 * is built with.
 */
@DaggerGenerated
public final class BaseDialogFragment_MembersInjector
    implements MembersInjector<BaseDialogFragment> {
  private final Provider<CustomDispatchingAndroidInjector<Object>>
      childFragmentInjectorProvider;

  public BaseDialogFragment_MembersInjector(
      Provider<CustomDispatchingAndroidInjector<Object>>
          childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  public static MembersInjector<BaseDialogFragment> create(
      Provider<CustomDispatchingAndroidInjector<Object>>
          childFragmentInjectorProvider) {
    return new BaseDialogFragment_MembersInjector(childFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(BaseDialogFragment instance) {
    // get() runs on every injection, so whether instances share one injector depends on how the
    // provider is scoped.
    injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
  }

  @InjectedFieldSignature("com.evrozo.mobile.framework.infrastructure.BaseDialogFragment.frameworkFragmentInjector")
  public static void injectChildFragmentInjector(BaseDialogFragment instance,
      CustomDispatchingAndroidInjector<Object> childFragmentInjector) {
    // This is a direct field write from the same package, so the field cannot be private.
    instance.frameworkFragmentInjector = childFragmentInjector;
  }
}
