/*
 * Dagger factory that builds a CustomDispatchingAndroidInjector from three map providers:
 * class-keyed factory bindings, string-keyed factory bindings, and the injector map that holds
 * retained injectors. get reads all three providers again on each call and passes the maps to
 * newInstance, so each call yields a new dispatcher. Retained injectors live in whatever map the
 * third provider returns, which BaseAppModule binds as a singleton, so dispatchers built from it
 * share retained entries. create only stores the providers, and no map is resolved until get runs.
 */
package com.evrozo.mobile.framework.di;

import dagger.android.AndroidInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CustomDispatchingAndroidInjector_Factory<T> implements Factory<CustomDispatchingAndroidInjector<T>> {
  private final Provider<Map<Class<?>, Provider<AndroidInjector.Factory<?>>>> classFactoryProviders;

  private final Provider<Map<String, Provider<AndroidInjector.Factory<?>>>> factoryProviders;

  private final Provider<Map<String, AndroidInjector<T>>> injectorMapProvider;

  public CustomDispatchingAndroidInjector_Factory(
      Provider<Map<Class<?>, Provider<AndroidInjector.Factory<?>>>> classFactoryProviders,
      Provider<Map<String, Provider<AndroidInjector.Factory<?>>>> factoryProviders,
      Provider<Map<String, AndroidInjector<T>>> injectorMapProvider) {
    this.classFactoryProviders = classFactoryProviders;
    this.factoryProviders = factoryProviders;
    this.injectorMapProvider = injectorMapProvider;
  }

  @Override
  public CustomDispatchingAndroidInjector<T> get() {
    // The class-keyed map is merged into a name-keyed map inside the injector's constructor, so
    // the merge cost is paid on each get.
    return newInstance(classFactoryProviders.get(), factoryProviders.get(), injectorMapProvider.get());
  }

  public static <T> CustomDispatchingAndroidInjector_Factory<T> create(
      Provider<Map<Class<?>, Provider<AndroidInjector.Factory<?>>>> classFactoryProviders,
      Provider<Map<String, Provider<AndroidInjector.Factory<?>>>> factoryProviders,
      Provider<Map<String, AndroidInjector<T>>> injectorMapProvider) {
    return new CustomDispatchingAndroidInjector_Factory<T>(classFactoryProviders, factoryProviders, injectorMapProvider);
  }

  // Calls the package-private @Inject constructor directly, so this class must stay in the same
  // package as CustomDispatchingAndroidInjector.
  public static <T> CustomDispatchingAndroidInjector<T> newInstance(
      Map<Class<?>, Provider<AndroidInjector.Factory<?>>> classFactoryProviders,
      Map<String, Provider<AndroidInjector.Factory<?>>> factoryProviders,
      Map<String, AndroidInjector<T>> injectorMap) {
    return new CustomDispatchingAndroidInjector<T>(classFactoryProviders, factoryProviders, injectorMap);
  }
}
