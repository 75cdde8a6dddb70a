/*
 * Supplies the File from AppModule.createPermanentStorageDir. The method needs no dependencies, so
 * the factory holds only the module, and each get() repeats the directory lookup.
 */
package com.evrozo.osmanli.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

@DaggerGenerated
public final class AppModule_ProvidesPermanentDirFactory implements Factory<File> {
  private final AppModule module;

  public AppModule_ProvidesPermanentDirFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public File get() {
    return providesPermanentDir(module);
  }

  public static AppModule_ProvidesPermanentDirFactory create(AppModule module) {
    return new AppModule_ProvidesPermanentDirFactory(module);
  }

  public static File providesPermanentDir(AppModule instance) {
    // Throws NullPointerException if the Documents directory lookup returns null.
    return Preconditions.checkNotNullFromProvides(instance.createPermanentStorageDir());
  }
}
