/*
 * Supplies the int from AppModule.createFileSize; get() boxes it to Integer, while the static
 * providesFileSize returns the primitive.
 */
package com.evrozo.osmanli.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AppModule_ProvidesFileSizeFactory implements Factory<Integer> {
  private final AppModule module;

  public AppModule_ProvidesFileSizeFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return providesFileSize(module);
  }

  public static AppModule_ProvidesFileSizeFactory create(AppModule module) {
    return new AppModule_ProvidesFileSizeFactory(module);
  }

  public static int providesFileSize(AppModule instance) {
    // No null check is needed here, because an int cannot be null.
    return instance.createFileSize();
  }
}
