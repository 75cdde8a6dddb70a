/*
 * Dagger factory for ConsoleLogMethod. It has no dependencies, so get() and newInstance() just
 * call the no-argument constructor.
 */
package com.evrozo.mobile.framework.infrastructure.log.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ConsoleLogMethod_Factory implements Factory<ConsoleLogMethod> {
  @Override
  public ConsoleLogMethod get() {
    return newInstance();
  }

  public static ConsoleLogMethod_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConsoleLogMethod newInstance() {
    return new ConsoleLogMethod();
  }

  /**
   * The holder class delays creating the one shared factory until create() first runs.
   */
  private static final class InstanceHolder {
    private static final ConsoleLogMethod_Factory INSTANCE = new ConsoleLogMethod_Factory();
  }
}
