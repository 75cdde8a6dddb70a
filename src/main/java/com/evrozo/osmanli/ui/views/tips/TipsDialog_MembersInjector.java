/*
 * Sets the package-visible tipsManager field of a TipsDialog with a TipsManager taken from the
 * provider at injection time. injectMembers fetches a value on each call, and the static
 * injectTipsManager does the assignment itself so it can also be called directly.
 */
package com.evrozo.osmanli.ui.views.tips;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class TipsDialog_MembersInjector implements MembersInjector<TipsDialog> {
  private final Provider<TipsManager> tipsManagerProvider;

  public TipsDialog_MembersInjector(Provider<TipsManager> tipsManagerProvider) {
    this.tipsManagerProvider = tipsManagerProvider;
  }

  public static MembersInjector<TipsDialog> create(Provider<TipsManager> tipsManagerProvider) {
    return new TipsDialog_MembersInjector(tipsManagerProvider);
  }

  @Override
  public void injectMembers(TipsDialog instance) {
    injectTipsManager(instance, tipsManagerProvider.get());
  }

  @InjectedFieldSignature("com.evrozo.osmanli.ui.views.tips.TipsDialog.tipsManager")
  public static void injectTipsManager(TipsDialog instance, TipsManager tipsManager) {
    instance.tipsManager = tipsManager;
  }
}
