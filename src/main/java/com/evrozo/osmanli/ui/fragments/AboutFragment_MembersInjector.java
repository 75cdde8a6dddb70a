/*
 * Dagger-generated members injector for AboutFragment. It keeps a TipsManager provider, and each
 * injectMembers call takes one instance from it and assigns it to the fragment's package-private
 * field.
 */
package com.evrozo.osmanli.ui.fragments;

import com.evrozo.osmanli.ui.views.tips.TipsManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
  private final Provider<TipsManager> tipsManagerProvider;

  public AboutFragment_MembersInjector(Provider<TipsManager> tipsManagerProvider) {
    this.tipsManagerProvider = tipsManagerProvider;
  }

  public static MembersInjector<AboutFragment> create(Provider<TipsManager> tipsManagerProvider) {
    return new AboutFragment_MembersInjector(tipsManagerProvider);
  }

  @Override
  public void injectMembers(AboutFragment instance) {
    injectTipsManager(instance, tipsManagerProvider.get());
  }

  /**
   * The annotation records the fully qualified field that this static method writes.
   */
  @InjectedFieldSignature("com.evrozo.osmanli.ui.fragments.AboutFragment.tipsManager")
  public static void injectTipsManager(AboutFragment instance, TipsManager tipsManager) {
    instance.tipsManager = tipsManager;
  }
}
