/*
 * Supplies the File that AppModule.createStorageDir returns: get() takes a Context from its
 * provider and passes it to the module, with no caching. The static providesBaseDir does the same
 * for a Context the caller already has.
 */
package com.evrozo.osmanli.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

@DaggerGenerated
public final class AppModule_ProvidesBaseDirFactory implements Factory<File> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesBaseDirFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return providesBaseDir(module, contextProvider.get());
  }

  public static AppModule_ProvidesBaseDirFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesBaseDirFactory(module, contextProvider);
  }

  public static File providesBaseDir(AppModule instance, Context context) {
    // A null from getFilesDir would raise NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.createStorageDir(context));
  }
}
