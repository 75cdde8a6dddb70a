/*
 * Dagger-generated injector that fills MenuActivity's frameworkFragmentInjector field.
 * injectMembers asks the provider for a value on each call and assigns it through the static
 * helper, which writes the package-private field directly. In MenuActivity this runs from
 * AndroidInjection.inject at the start of onCreate.
 */
package com.evrozo.osmanli.ui.activity;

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
public final class MenuActivity_MembersInjector implements MembersInjector<MenuActivity> {
  private final Provider<CustomDispatchingAndroidInjector<Object>> frameworkFragmentInjectorProvider;

  public MenuActivity_MembersInjector(
      Provider<CustomDispatchingAndroidInjector<Object>> frameworkFragmentInjectorProvider) {
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
  }

  public static MembersInjector<MenuActivity> create(
      Provider<CustomDispatchingAndroidInjector<Object>> frameworkFragmentInjectorProvider) {
    return new MenuActivity_MembersInjector(frameworkFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(MenuActivity instance) {
    // Each call takes a fresh get() from the provider; whether that yields a new object depends on
    // the provider's binding.
    injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
  }

  @InjectedFieldSignature("com.evrozo.osmanli.ui.activity.MenuActivity.frameworkFragmentInjector")
  public static void injectFrameworkFragmentInjector(MenuActivity instance,
      CustomDispatchingAndroidInjector<Object> frameworkFragmentInjector) {
    instance.frameworkFragmentInjector = frameworkFragmentInjector;
  }
}
