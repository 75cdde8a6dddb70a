/*
 * Dagger members injector for ListFragment. It keeps a TipsManager provider from the constructor
 * or create. On each injectMembers call it takes one instance from the provider and writes it into
 * the fragment's tipsManager field through the static injectTipsManager.
 */
package com.evrozo.osmanli.ui.fragments.trading;

import com.evrozo.osmanli.ui.views.tips.TipsManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ListFragment_MembersInjector implements MembersInjector<ListFragment> {
  private final Provider<TipsManager> tipsManagerProvider;

  public ListFragment_MembersInjector(Provider<TipsManager> tipsManagerProvider) {
    this.tipsManagerProvider = tipsManagerProvider;
  }

  public static MembersInjector<ListFragment> create(Provider<TipsManager> tipsManagerProvider) {
    return new ListFragment_MembersInjector(tipsManagerProvider);
  }

  @Override
  public void injectMembers(ListFragment instance) {
    // A new get() happens on every injection, so whether instances are reused depends on the
    // provider's scope.
    injectTipsManager(instance, tipsManagerProvider.get());
  }

  @InjectedFieldSignature("com.evrozo.osmanli.ui.fragments.trading.ListFragment.tipsManager")
  public static void injectTipsManager(ListFragment instance, TipsManager tipsManager) {
    instance.tipsManager = tipsManager;
  }
}
