/*
 * Dagger factory for a modifier that has no dependencies. create() always returns one shared
 * factory, built lazily through the holder class on first access. get() still builds a fresh
 * modifier on every call.
 */
package com.belmenex.dumrul.rest.converter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DefaultMAKSymbolModifier_Factory implements Factory<DefaultMAKSymbolModifier> {
  @Override
  public DefaultMAKSymbolModifier get() {
    return newInstance();
  }

  public static DefaultMAKSymbolModifier_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultMAKSymbolModifier newInstance() {
    return new DefaultMAKSymbolModifier();
  }

  // Holder idiom: the JVM initialises this class, and so the single instance, on first use, with
  // thread-safe class loading.
  private static final class InstanceHolder {
    private static final DefaultMAKSymbolModifier_Factory INSTANCE = new DefaultMAKSymbolModifier_Factory();
  }
}
