/*
 * Sets MenuFragment's tipsManager field from a Provider. create wraps the provider; injectMembers
 * asks it for one TipsManager per call and hands it to injectTipsManager, which writes the
 * package-visible field directly.
 */
package com.evrozo.osmanli.ui.fragments;

import com.evrozo.osmanli.ui.views.tips.TipsManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
  private final Provider<TipsManager> tipsManagerProvider;

  public MenuFragment_MembersInjector(Provider<TipsManager> tipsManagerProvider) {
    this.tipsManagerProvider = tipsManagerProvider;
  }

  public static MembersInjector<MenuFragment> create(
      Provider<TipsManager> tipsManagerProvider) {
    return new MenuFragment_MembersInjector(tipsManagerProvider);
  }

  @Override
  public void injectMembers(MenuFragment instance) {
    // get runs on every injection, so whether fragments share a TipsManager depends on the
    // provider's scope.
    injectTipsManager(instance, tipsManagerProvider.get());
  }

  @InjectedFieldSignature("com.evrozo.osmanli.ui.fragments.MenuFragment.tipsManager")
  public static void injectTipsManager(MenuFragment instance, TipsManager tipsManager) {
    instance.tipsManager = tipsManager;
  }
}
