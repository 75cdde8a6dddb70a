/*
 * Dagger-generated injector that fills TabSymbolDetailFragment's tipsManager field. create wraps a
 * provider, and injectMembers asks that provider for a TipsManager on each call and hands it to
 * injectTipsManager.
 */
package com.evrozo.osmanli.ui.fragments;

import com.evrozo.osmanli.ui.views.tips.TipsManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class TabSymbolDetailFragment_MembersInjector implements MembersInjector<TabSymbolDetailFragment> {
  private final Provider<TipsManager> tipsManagerProvider;

  public TabSymbolDetailFragment_MembersInjector(Provider<TipsManager> tipsManagerProvider) {
    this.tipsManagerProvider = tipsManagerProvider;
  }

  public static MembersInjector<TabSymbolDetailFragment> create(
      Provider<TipsManager> tipsManagerProvider) {
    return new TabSymbolDetailFragment_MembersInjector(tipsManagerProvider);
  }

  @Override
  public void injectMembers(TabSymbolDetailFragment instance) {
    injectTipsManager(instance, tipsManagerProvider.get());
  }

  @InjectedFieldSignature("com.evrozo.osmanli.ui.fragments.TabSymbolDetailFragment.tipsManager")
  public static void injectTipsManager(TabSymbolDetailFragment instance, TipsManager tipsManager) {
    // A direct field write works here because tipsManager is package-private and this class is in
    // the same package.
    instance.tipsManager = tipsManager;
  }
}
