/*
 * Builds MtxMqttConnectionManager instances for Dagger by holding one Provider per constructor
 * dependency and resolving all six only when get() is called. create() wraps the providers in a
 * factory, get() pulls a value from each provider and passes them to newInstance(), and
 * newInstance() calls the constructor directly, so code that already holds the dependencies can
 * skip the providers. The factory stores no built instance, so each get() call constructs a new
 * manager.
 */
package com.belmenex.dumrul.mqtt;

import com.evrozo.mobile.framework.infrastructure.log.Logger;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.mqtt.data.SymbolUpdateHandler;
import com.belmenex.dumrul.symbol.SymbolCacheManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MtxMqttConnectionManager_Factory implements Factory<MtxMqttConnectionManager> {
  private final Provider<DumrulManager> dumrulManagerProvider;

  private final Provider<SymbolUpdateHandler> symbolUpdateHandlerProvider;

  private final Provider<SymbolCacheManager> symbolCacheManagerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<MqttConnectionProtocol> protocolProvider;

  private final Provider<UnusedConnectionCache> unusedConnectionCacheProvider;

  public MtxMqttConnectionManager_Factory(Provider<DumrulManager> dumrulManagerProvider,
      Provider<SymbolUpdateHandler> symbolUpdateHandlerProvider,
      Provider<SymbolCacheManager> symbolCacheManagerProvider, Provider<Logger> loggerProvider,
      Provider<MqttConnectionProtocol> protocolProvider,
      Provider<UnusedConnectionCache> unusedConnectionCacheProvider) {
    this.dumrulManagerProvider = dumrulManagerProvider;
    this.symbolUpdateHandlerProvider = symbolUpdateHandlerProvider;
    this.symbolCacheManagerProvider = symbolCacheManagerProvider;
    this.loggerProvider = loggerProvider;
    this.protocolProvider = protocolProvider;
    this.unusedConnectionCacheProvider = unusedConnectionCacheProvider;
  }

  /**
   * Providers are read in constructor-argument order: dumrul manager, symbol update handler,
   * symbol cache manager, logger, protocol, then unused connection cache.
   */
  @Override
  public MtxMqttConnectionManager get() {
    return newInstance(dumrulManagerProvider.get(), symbolUpdateHandlerProvider.get(), symbolCacheManagerProvider.get(), loggerProvider.get(), protocolProvider.get(), unusedConnectionCacheProvider.get());
  }

  public static MtxMqttConnectionManager_Factory create(
      Provider<DumrulManager> dumrulManagerProvider,
      Provider<SymbolUpdateHandler> symbolUpdateHandlerProvider,
      Provider<SymbolCacheManager> symbolCacheManagerProvider, Provider<Logger> loggerProvider,
      Provider<MqttConnectionProtocol> protocolProvider,
      Provider<UnusedConnectionCache> unusedConnectionCacheProvider) {
    return new MtxMqttConnectionManager_Factory(dumrulManagerProvider, symbolUpdateHandlerProvider, symbolCacheManagerProvider, loggerProvider, protocolProvider, unusedConnectionCacheProvider);
  }

  /**
   * The argument order mirrors the MtxMqttConnectionManager constructor; all six parameters have
   * distinct types, so a mismatched order fails to compile rather than silently swapping values.
   */
  public static MtxMqttConnectionManager newInstance(DumrulManager dumrulManager,
      SymbolUpdateHandler symbolUpdateHandler, SymbolCacheManager symbolCacheManager,
      Logger logger, MqttConnectionProtocol protocol,
      UnusedConnectionCache unusedConnectionCache) {
    return new MtxMqttConnectionManager(dumrulManager, symbolUpdateHandler, symbolCacheManager, logger, protocol, unusedConnectionCache);
  }
}
