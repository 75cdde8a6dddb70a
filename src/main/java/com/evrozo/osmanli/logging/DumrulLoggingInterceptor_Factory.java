/*
 * Dagger factory for DumrulLoggingInterceptor. create returns one shared factory that is built
 * lazily through the holder class. get and newInstance construct a fresh interceptor on every
 * call, so any singleton scoping comes from the binding rather than from here.
 */
package com.evrozo.osmanli.logging;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DumrulLoggingInterceptor_Factory implements Factory<DumrulLoggingInterceptor> {
  private static final class InstanceHolder {
    private static final DumrulLoggingInterceptor_Factory INSTANCE = new DumrulLoggingInterceptor_Factory();
  }

  public static DumrulLoggingInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DumrulLoggingInterceptor newInstance() {
    return new DumrulLoggingInterceptor();
  }

  @Override
  public DumrulLoggingInterceptor get() {
    return newInstance();
  }
}
