/*
 * Dagger factory that builds a SymbolUpdateHandler from five injected dependencies. Each provider
 * is stored as it is given, and nothing is resolved until get() runs. On every get() call, each
 * provider is asked for a value and the results go to newInstance, which calls the handler's
 * constructor directly. The static create method is the entry point the generated component uses.
 * newInstance lets callers that already hold the dependencies skip the providers.
 */
package com.belmenex.dumrul.mqtt.data;

import com.evrozo.mobile.framework.helpers.NumberFormatHelper;
import com.evrozo.mobile.framework.infrastructure.log.Logger;
import com.belmenex.dumrul.db.DumrulDatabaseManager;
import com.belmenex.dumrul.rest.converter.MAKSymbolModifier;
import com.belmenex.dumrul.symbol.SymbolCacheManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SymbolUpdateHandler_Factory implements Factory<SymbolUpdateHandler> {
  // Providers are held rather than values, so resolution waits until get() and follows whatever
  // scope each binding has.
  private final Provider<SymbolCacheManager> symbolCacheManagerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NumberFormatHelper> numberFormatHelperProvider;

  private final Provider<DumrulDatabaseManager> dumrulDatabaseManagerProvider;

  private final Provider<MAKSymbolModifier> symbolModifierProvider;

  public SymbolUpdateHandler_Factory(Provider<SymbolCacheManager> symbolCacheManagerProvider,
      Provider<Logger> loggerProvider, Provider<NumberFormatHelper> numberFormatHelperProvider,
      Provider<DumrulDatabaseManager> dumrulDatabaseManagerProvider,
      Provider<MAKSymbolModifier> symbolModifierProvider) {
    this.symbolCacheManagerProvider = symbolCacheManagerProvider;
    this.loggerProvider = loggerProvider;
    this.numberFormatHelperProvider = numberFormatHelperProvider;
    this.dumrulDatabaseManagerProvider = dumrulDatabaseManagerProvider;
    this.symbolModifierProvider = symbolModifierProvider;
  }

  @Override
  public SymbolUpdateHandler get() {
    // The arguments must stay in the constructor's order: cache manager, logger, number formatter,
    // database manager, symbol modifier.
    return newInstance(symbolCacheManagerProvider.get(), loggerProvider.get(), numberFormatHelperProvider.get(), dumrulDatabaseManagerProvider.get(), symbolModifierProvider.get());
  }

  public static SymbolUpdateHandler_Factory create(
      Provider<SymbolCacheManager> symbolCacheManagerProvider, Provider<Logger> loggerProvider,
      Provider<NumberFormatHelper> numberFormatHelperProvider,
      Provider<DumrulDatabaseManager> dumrulDatabaseManagerProvider,
      Provider<MAKSymbolModifier> symbolModifierProvider) {
    return new SymbolUpdateHandler_Factory(symbolCacheManagerProvider, loggerProvider, numberFormatHelperProvider, dumrulDatabaseManagerProvider, symbolModifierProvider);
  }

  // Builds a handler straight from ready dependencies, with no provider lookup.
  public static SymbolUpdateHandler newInstance(SymbolCacheManager symbolCacheManager, Logger logger,
      NumberFormatHelper numberFormatHelper, DumrulDatabaseManager dumrulDatabaseManager,
      MAKSymbolModifier symbolModifier) {
    return new SymbolUpdateHandler(symbolCacheManager, logger, numberFormatHelper, dumrulDatabaseManager, symbolModifier);
  }
}
