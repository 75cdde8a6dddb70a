/*
 * Dagger-generated injector that fills the tipsManager field of ViopNewOrderFragment.
 * injectMembers asks the provider for a TipsManager on each call and passes it to the static
 * injectTipsManager, which writes the field directly.
 */
package com.evrozo.osmanli.ui.fragments.trading;

import com.evrozo.osmanli.ui.views.tips.TipsManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ViopNewOrderFragment_MembersInjector implements MembersInjector<ViopNewOrderFragment> {
  private final Provider<TipsManager> tipsManager;

  public ViopNewOrderFragment_MembersInjector(Provider<TipsManager> tipsManager) {
    this.tipsManager = tipsManager;
  }

  public static MembersInjector<ViopNewOrderFragment> create(Provider<TipsManager> tipsManager) {
    return new ViopNewOrderFragment_MembersInjector(tipsManager);
  }

  @Override
  public void injectMembers(ViopNewOrderFragment instance) {
    // Whether each call gets a new or a shared TipsManager depends on how the provider's binding
    // is scoped.
    injectTipsManager(instance, tipsManager.get());
  }

  /**
   * Names the fully qualified field that this method writes.
   */
  @InjectedFieldSignature("com.evrozo.osmanli.ui.fragments.trading.ViopNewOrderFragment.tipsManager")
  public static void injectTipsManager(ViopNewOrderFragment instance, TipsManager tipsManager) {
    instance.tipsManager = tipsManager;
  }
}
