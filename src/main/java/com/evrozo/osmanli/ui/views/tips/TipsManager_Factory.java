/*
 * Builds TipsManager instances from a StorageManager provider. get looks up a StorageManager and
 * constructs a new TipsManager each time it is called. newInstance exposes the same construction
 * without a provider.
 */
package com.evrozo.osmanli.ui.views.tips;

import com.evrozo.mobile.framework.data.storage.StorageManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class TipsManager_Factory implements Factory<TipsManager> {
  private final Provider<StorageManager> storageManagerProvider;

  public TipsManager_Factory(Provider<StorageManager> storageManagerProvider) {
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public TipsManager get() {
    // Nothing is cached here, so two get calls return two separate instances.
    return newInstance(storageManagerProvider.get());
  }

  public static TipsManager_Factory create(Provider<StorageManager> storageManagerProvider) {
    return new TipsManager_Factory(storageManagerProvider);
  }

  public static TipsManager newInstance(StorageManager storageManager) {
    return new TipsManager(storageManager);
  }
}
