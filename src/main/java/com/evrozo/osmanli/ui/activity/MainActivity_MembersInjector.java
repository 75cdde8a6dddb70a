package com.evrozo.osmanli.ui.activity;

import com.evrozo.mobile.framework.di.CustomDispatchingAndroidInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Dagger-generated member injector that sets frameworkFragmentInjector. It is run by
 * AndroidInjection.inject at the start of MainActivity.onCreate.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<CustomDispatchingAndroidInjector<Object>> frameworkFragmentInjectorProvider;

  public MainActivity_MembersInjector(
      Provider<CustomDispatchingAndroidInjector<Object>> frameworkFragmentInjectorProvider) {
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<CustomDispatchingAndroidInjector<Object>> frameworkFragmentInjectorProvider) {
    return new MainActivity_MembersInjector(frameworkFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The provider is queried on every injection, so each activity gets whatever instance the
    // provider returns at that time.
    injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
  }

  @InjectedFieldSignature("com.evrozo.osmanli.ui.activity.MainActivity.frameworkFragmentInjector")
  public static void injectFrameworkFragmentInjector(MainActivity instance,
      CustomDispatchingAndroidInjector<Object> frameworkFragmentInjector) {
    // Assigns the field directly, which requires it to stay non-private in MainActivity.
    instance.frameworkFragmentInjector = frameworkFragmentInjector;
  }
}
