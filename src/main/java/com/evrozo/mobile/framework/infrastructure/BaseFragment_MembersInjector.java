/*
 * Generated injector that fills BaseFragment.childFragmentInjector, the injector that BaseFragment
 * passes on to its child fragments. injectMembers takes one value from the stored provider per
 * call and hands it to the static setter. AndroidSupportInjection.inject in BaseFragment.onAttach
 * is the path that triggers it.
 */
package com.evrozo.mobile.framework.infrastructure;

import com.evrozo.mobile.framework.di.CustomDispatchingAndroidInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<CustomDispatchingAndroidInjector<Object>> childFragmentInjectorProvider;

  public BaseFragment_MembersInjector(
      Provider<CustomDispatchingAndroidInjector<Object>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<CustomDispatchingAndroidInjector<Object>> childFragmentInjectorProvider) {
    return new BaseFragment_MembersInjector(childFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
  }

  @InjectedFieldSignature("com.evrozo.mobile.framework.infrastructure.BaseFragment.childFragmentInjector")
  public static void injectChildFragmentInjector(BaseFragment instance,
      CustomDispatchingAndroidInjector<Object> childFragmentInjector) {
    // The field is written directly, so it must stay visible to this package.
    instance.childFragmentInjector = childFragmentInjector;
  }
}
