/*
 * Builds the Logger for the component: get() resolves a ConsoleLogMethod and a FileLogMethod and
 * hands both to AppModule.createLogger. Nothing is cached here, so each get() resolves both
 * providers and runs the module method again. create constructs the factory, and the static
 * provideLogger calls the module method directly for callers that already hold the arguments.
 */
package com.evrozo.osmanli.di;

import com.evrozo.mobile.framework.infrastructure.log.Logger;
import com.evrozo.mobile.framework.infrastructure.log.impl.ConsoleLogMethod;
import com.evrozo.mobile.framework.infrastructure.log.impl.FileLogMethod;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AppModule_ProvideLoggerFactory implements Factory<Logger> {
  private final AppModule module;

  private final Provider<ConsoleLogMethod> consoleLogMethodProvider;

  private final Provider<FileLogMethod> fileLogMethodProvider;

  public AppModule_ProvideLoggerFactory(AppModule module,
      Provider<ConsoleLogMethod> consoleLogMethodProvider,
      Provider<FileLogMethod> fileLogMethodProvider) {
    this.module = module;
    this.consoleLogMethodProvider = consoleLogMethodProvider;
    this.fileLogMethodProvider = fileLogMethodProvider;
  }

  @Override
  public Logger get() {
    return provideLogger(module, consoleLogMethodProvider.get(), fileLogMethodProvider.get());
  }

  public static AppModule_ProvideLoggerFactory create(AppModule module,
      Provider<ConsoleLogMethod> consoleLogMethodProvider,
      Provider<FileLogMethod> fileLogMethodProvider) {
    return new AppModule_ProvideLoggerFactory(module, consoleLogMethodProvider, fileLogMethodProvider);
  }

  public static Logger provideLogger(AppModule instance, ConsoleLogMethod consoleLogMethod,
      FileLogMethod fileLogMethod) {
    // A null result from createLogger raises NullPointerException here instead of entering the
    // graph.
    return Preconditions.checkNotNullFromProvides(instance.createLogger(consoleLogMethod, fileLogMethod));
  }
}
