/*
 * Dagger factory for NetworkChangeReceiver. get() resolves the NetworkUtils provider on each call
 * and builds a new receiver, so every call gives a separate receiver with its own pending task and
 * listener.
 */
package com.evrozo.mobile.framework.networkchecker;

import com.evrozo.mobile.framework.util.NetworkUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class NetworkChangeReceiver_Factory implements Factory<NetworkChangeReceiver> {
  private final Provider<NetworkUtils> networkUtilsProvider;

  public NetworkChangeReceiver_Factory(Provider<NetworkUtils> networkUtilsProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
  }

  @Override
  public NetworkChangeReceiver get() {
    return newInstance(networkUtilsProvider.get());
  }

  public static NetworkChangeReceiver_Factory create(Provider<NetworkUtils> networkUtilsProvider) {
    return new NetworkChangeReceiver_Factory(networkUtilsProvider);
  }

  /**
   * Builds a receiver from a given NetworkUtils without going through a provider.
   */
  public static NetworkChangeReceiver newInstance(NetworkUtils networkUtils) {
    return new NetworkChangeReceiver(networkUtils);
  }
}
