/*
 * Dagger factory for the injector map binding. get delegates to the static
 * provideAndroidInjectorMap, which calls the module method and rejects a null result through
 * Preconditions.checkNotNullFromProvides. The static create and provideAndroidInjectorMap let
 * callers build the factory or run the provision directly from a module instance.
 */
package com.evrozo.mobile.framework.di;

import dagger.android.AndroidInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseAppModule_ProvideAndroidInjectorMapFactory implements Factory<Map<String, AndroidInjector<Object>>> {
  private final BaseAppModule module;

  public BaseAppModule_ProvideAndroidInjectorMapFactory(BaseAppModule module) {
    this.module = module;
  }

  @Override
  public Map<String, AndroidInjector<Object>> get() {
    // Each call runs the module method again, which returns a new HashMap; any sharing of one map
    // comes from scoping applied outside this factory.
    return provideAndroidInjectorMap(module);
  }

  public static BaseAppModule_ProvideAndroidInjectorMapFactory create(BaseAppModule module) {
    return new BaseAppModule_ProvideAndroidInjectorMapFactory(module);
  }

  public static Map<String, AndroidInjector<Object>> provideAndroidInjectorMap(BaseAppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideAndroidInjectorMap());
  }
}
