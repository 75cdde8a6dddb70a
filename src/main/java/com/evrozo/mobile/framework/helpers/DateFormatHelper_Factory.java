/*
 * Dagger factory for the dependency-free DateFormatHelper. get builds a new helper on every call,
 * while create always returns the same shared factory.
 */
package com.evrozo.mobile.framework.helpers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DateFormatHelper_Factory implements Factory<DateFormatHelper> {
  @Override
  public DateFormatHelper get() {
    return newInstance();
  }

  public static DateFormatHelper_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static DateFormatHelper newInstance() {
    return new DateFormatHelper();
  }

  /**
   * Lazy holder: INSTANCE is built on the first call to create, guarded by class initialization.
   */
  private static final class SingletonHolder {
    private static final DateFormatHelper_Factory INSTANCE = new DateFormatHelper_Factory();
  }
}
