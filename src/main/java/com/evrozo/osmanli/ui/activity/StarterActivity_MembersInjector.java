/*
 * Dagger-generated injector that sets three fields of StarterActivity from providers stored at
 * construction. injectMembers calls get on each provider at injection time, in the order manager,
 * underlying service, symbol service. That order comes from injectMembers, not from the order of
 * the static setters below. Each setter assigns one field directly, so those fields can't be
 * private, and a setter can also be called alone.
 */
package com.evrozo.osmanli.ui.activity;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.services.SymbolService;
import com.belmenex.dumrul.rest.services.UnderlyingService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class StarterActivity_MembersInjector implements MembersInjector<StarterActivity> {
  /**
   * Values are fetched from these providers only during injectMembers, never in the constructor.
   */
  private final Provider<DumrulManager> dumrulManagerProvider;

  private final Provider<UnderlyingService> underlyingServiceProvider;

  private final Provider<SymbolService> symbolServiceProvider;

  public StarterActivity_MembersInjector(Provider<DumrulManager> dumrulManagerProvider,
      Provider<UnderlyingService> underlyingServiceProvider,
      Provider<SymbolService> symbolServiceProvider) {
    this.dumrulManagerProvider = dumrulManagerProvider;
    this.underlyingServiceProvider = underlyingServiceProvider;
    this.symbolServiceProvider = symbolServiceProvider;
  }

  public static MembersInjector<StarterActivity> create(
      Provider<DumrulManager> dumrulManagerProvider,
      Provider<UnderlyingService> underlyingServiceProvider,
      Provider<SymbolService> symbolServiceProvider) {
    return new StarterActivity_MembersInjector(dumrulManagerProvider, underlyingServiceProvider, symbolServiceProvider);
  }

  @Override
  public void injectMembers(StarterActivity instance) {
    injectDumrulManager(instance, dumrulManagerProvider.get());
    injectUnderlyingService(instance, underlyingServiceProvider.get());
    injectSymbolService(instance, symbolServiceProvider.get());
  }

  @InjectedFieldSignature("com.evrozo.osmanli.ui.activity.StarterActivity.dumrulManager")
  public static void injectDumrulManager(StarterActivity instance, DumrulManager dumrulManager) {
    instance.dumrulManager = dumrulManager;
  }

  @InjectedFieldSignature("com.evrozo.osmanli.ui.activity.StarterActivity.symbolService")
  public static void injectSymbolService(StarterActivity instance, SymbolService symbolService) {
    instance.symbolService = symbolService;
  }

  /**
   * The annotation names the field this setter assigns.
   */
  @InjectedFieldSignature("com.evrozo.osmanli.ui.activity.StarterActivity.underlyingService")
  public static void injectUnderlyingService(StarterActivity instance,
      UnderlyingService underlyingService) {
    instance.underlyingService = underlyingService;
  }
}
