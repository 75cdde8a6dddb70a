/*
 * Dagger-generated injector that fills three fields of SettingsActivity from providers given at
 * construction. The constructor and create only store the providers. injectMembers calls get on
 * each one when injection happens, in the order framework injector, symbol service, tips manager,
 * and passes each result to a static setter. The setters write the fields directly, so those
 * fields can't be private, and each setter can be called on its own to set one field.
 */
package com.evrozo.osmanli.ui.activity;

import com.evrozo.mobile.framework.di.CustomDispatchingAndroidInjector;
import com.evrozo.osmanli.ui.views.tips.TipsManager;
import com.belmenex.dumrul.rest.services.SymbolService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  /**
   * The providers themselves are held, not their values, so every injectMembers call asks each one
   * again; whether that returns a new object depends on how the binding is scoped.
   */
  private final Provider<CustomDispatchingAndroidInjector<Object>> frameworkFragmentInjectorProvider;

  private final Provider<SymbolService> symbolServiceProvider;

  private final Provider<TipsManager> tipsManagerProvider;

  public SettingsActivity_MembersInjector(
      Provider<CustomDispatchingAndroidInjector<Object>> frameworkFragmentInjectorProvider,
      Provider<SymbolService> symbolServiceProvider, Provider<TipsManager> tipsManagerProvider) {
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.symbolServiceProvider = symbolServiceProvider;
    this.tipsManagerProvider = tipsManagerProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<CustomDispatchingAndroidInjector<Object>> frameworkFragmentInjectorProvider,
      Provider<SymbolService> symbolServiceProvider, Provider<TipsManager> tipsManagerProvider) {
    return new SettingsActivity_MembersInjector(frameworkFragmentInjectorProvider, symbolServiceProvider, tipsManagerProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    injectSymbolService(instance, symbolServiceProvider.get());
    injectTipsManager(instance, tipsManagerProvider.get());
  }

  /**
   * The annotation names the field this setter assigns.
   */
  @InjectedFieldSignature("com.evrozo.osmanli.ui.activity.SettingsActivity.frameworkFragmentInjector")
  public static void injectFrameworkFragmentInjector(SettingsActivity instance,
      CustomDispatchingAndroidInjector<Object> frameworkFragmentInjector) {
    instance.frameworkFragmentInjector = frameworkFragmentInjector;
  }

  @InjectedFieldSignature("com.evrozo.osmanli.ui.activity.SettingsActivity.symbolService")
  public static void injectSymbolService(SettingsActivity instance, SymbolService symbolService) {
    instance.symbolService = symbolService;
  }

  @InjectedFieldSignature("com.evrozo.osmanli.ui.activity.SettingsActivity.tipsManager")
  public static void injectTipsManager(SettingsActivity instance, TipsManager tipsManager) {
    instance.tipsManager = tipsManager;
  }
}
