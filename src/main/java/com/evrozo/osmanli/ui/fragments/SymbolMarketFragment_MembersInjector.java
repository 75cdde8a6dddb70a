/*
 * Dagger-generated member injector that sets the underlyingService field of a SymbolMarketFragment
 * with the value its provider returns. The field is assigned directly, so it must not be private.
 */
package com.evrozo.osmanli.ui.fragments;

import com.belmenex.dumrul.rest.services.UnderlyingService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SymbolMarketFragment_MembersInjector implements MembersInjector<SymbolMarketFragment> {
  private final Provider<UnderlyingService> underlyingServiceProvider;

  public SymbolMarketFragment_MembersInjector(
      Provider<UnderlyingService> underlyingServiceProvider) {
    this.underlyingServiceProvider = underlyingServiceProvider;
  }

  public static MembersInjector<SymbolMarketFragment> create(
      Provider<UnderlyingService> underlyingServiceProvider) {
    return new SymbolMarketFragment_MembersInjector(underlyingServiceProvider);
  }

  @Override
  public void injectMembers(SymbolMarketFragment instance) {
    // Asks the provider for a value on each call; whether that is a new instance or a shared one
    // depends on how the provider is bound.
    injectUnderlyingService(instance, underlyingServiceProvider.get());
  }

  /**
   * Static, so other generated code can set the field with a value it already holds, without a
   * provider.
   */
  @InjectedFieldSignature("com.evrozo.osmanli.ui.fragments.SymbolMarketFragment.underlyingService")
  public static void injectUnderlyingService(SymbolMarketFragment instance,
      UnderlyingService underlyingService) {
    instance.underlyingService = underlyingService;
  }
}
