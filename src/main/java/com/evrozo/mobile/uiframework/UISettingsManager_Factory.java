/*
 * Dagger factory for UISettingsManager. create hands back one shared factory instance, while get
 * builds a new manager on every call, leaving singleton caching to the component.
 */
package com.evrozo.mobile.uiframework;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class UISettingsManager_Factory implements Factory<UISettingsManager> {
  public static UISettingsManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UISettingsManager newInstance() {
    return new UISettingsManager();
  }

  @Override
  public UISettingsManager get() {
    return newInstance();
  }

  /**
   * Loaded on the first call to create, so the shared factory is built lazily.
   */
  private static final class InstanceHolder {
    private static final UISettingsManager_Factory INSTANCE = new UISettingsManager_Factory();
  }
}
