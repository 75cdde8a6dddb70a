/*
 * Dagger factory for the Context binding. get pulls the Application from its provider and passes
 * it to the static providesContext. That method returns the module's application context after a
 * non-null check.
 */
package com.evrozo.mobile.framework.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseAppModule_ProvidesContextFactory implements Factory<Context> {
  private final BaseAppModule module;

  private final Provider<Application> applicationProvider;

  public BaseAppModule_ProvidesContextFactory(BaseAppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // The Application is resolved at each call; the module then reduces it to
    // getApplicationContext.
    return providesContext(module, applicationProvider.get());
  }

  public static BaseAppModule_ProvidesContextFactory create(BaseAppModule module,
      Provider<Application> applicationProvider) {
    return new BaseAppModule_ProvidesContextFactory(module, applicationProvider);
  }

  // Callable without a factory instance. If the module returns null, checkNotNullFromProvides
  // throws NullPointerException.
  public static Context providesContext(BaseAppModule module, Application application) {
    return Preconditions.checkNotNullFromProvides(module.provideContext(application));
  }
}
