/*
 * Dagger factory for NetworkUtils. On each get() call it passes a ConnectivityManager and a Logger
 * from its providers into the constructor.
 */
package com.evrozo.mobile.framework.util;

import android.net.ConnectivityManager;

import com.evrozo.mobile.framework.infrastructure.log.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class NetworkUtils_Factory implements Factory<NetworkUtils> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<Logger> loggerProvider;

  public NetworkUtils_Factory(Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<Logger> loggerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public NetworkUtils get() {
    return newInstance(connectivityManagerProvider.get(), loggerProvider.get());
  }

  public static NetworkUtils_Factory create(
      Provider<ConnectivityManager> connectivityManagerProvider, Provider<Logger> loggerProvider) {
    return new NetworkUtils_Factory(connectivityManagerProvider, loggerProvider);
  }

  /**
   * Builds the instance directly from the given arguments; get() uses it after resolving both
   * providers.
   */
  public static NetworkUtils newInstance(ConnectivityManager connectivityManager, Logger logger) {
    return new NetworkUtils(connectivityManager, logger);
  }
}
