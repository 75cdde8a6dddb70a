/*
 * Dagger member injector for LoginActivity's dumrulManager field: create wraps a provider, and
 * injectMembers gets an instance from it and passes it to the static injectDumrulManager, which
 * sets the field.
 */
package com.evrozo.osmanli.ui.activity;

import com.belmenex.dumrul.DumrulManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<DumrulManager> dumrulManagerProvider;

  public LoginActivity_MembersInjector(Provider<DumrulManager> dumrulManagerProvider) {
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<DumrulManager> dumrulManagerProvider) {
    return new LoginActivity_MembersInjector(dumrulManagerProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // The provider is asked again on each call, so each activity gets whatever instance the
    // provider returns at that moment.
    injectDumrulManager(instance, dumrulManagerProvider.get());
  }

  @InjectedFieldSignature("com.evrozo.osmanli.ui.activity.LoginActivity.dumrulManager")
  public static void injectDumrulManager(LoginActivity instance, DumrulManager dumrulManager) {
    // The field is assigned directly, so it must stay non-private in LoginActivity.
    instance.dumrulManager = dumrulManager;
  }
}
