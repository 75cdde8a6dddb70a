/*
 * A Dagger members injector that fills TabMainFragment's tipsManager field. injectMembers takes a
 * value from the provider on every call and passes it to the static injectTipsManager, which
 * assigns the package-visible field directly; TabMainFragment triggers this from onAttach.
 */
package com.evrozo.osmanli.ui.fragments;

import com.evrozo.osmanli.ui.views.tips.TipsManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class TabMainFragment_MembersInjector implements MembersInjector<TabMainFragment> {
  private final Provider<TipsManager> tipsManagerProvider;

  public TabMainFragment_MembersInjector(Provider<TipsManager> tipsManagerProvider) {
    this.tipsManagerProvider = tipsManagerProvider;
  }

  public static MembersInjector<TabMainFragment> create(
      Provider<TipsManager> tipsManagerProvider) {
    return new TabMainFragment_MembersInjector(tipsManagerProvider);
  }

  @Override
  public void injectMembers(TabMainFragment instance) {
    injectTipsManager(instance, tipsManagerProvider.get());
  }

  /**
   * The annotation names the exact field this method writes.
   */
  @InjectedFieldSignature("com.evrozo.osmanli.ui.fragments.TabMainFragment.tipsManager")
  public static void injectTipsManager(TabMainFragment instance, TipsManager tipsManager) {
    instance.tipsManager = tipsManager;
  }
}
