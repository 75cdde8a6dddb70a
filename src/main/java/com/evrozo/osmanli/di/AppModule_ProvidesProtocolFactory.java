/*
 * Supplies the MqttConnectionProtocol from AppModule.createMqttProtocol. The method has no
 * dependencies, so the factory holds only the module and calls it on every get().
 */
package com.evrozo.osmanli.di;

import com.belmenex.dumrul.mqtt.MqttConnectionProtocol;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class AppModule_ProvidesProtocolFactory implements Factory<MqttConnectionProtocol> {
  private final AppModule module;

  public AppModule_ProvidesProtocolFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MqttConnectionProtocol get() {
    return providesProtocol(module);
  }

  public static AppModule_ProvidesProtocolFactory create(AppModule module) {
    return new AppModule_ProvidesProtocolFactory(module);
  }

  public static MqttConnectionProtocol providesProtocol(AppModule instance) {
    // The null check enforces the @Provides contract; createMqttProtocol returns TCP.
    return Preconditions.checkNotNullFromProvides(instance.createMqttProtocol());
  }
}
