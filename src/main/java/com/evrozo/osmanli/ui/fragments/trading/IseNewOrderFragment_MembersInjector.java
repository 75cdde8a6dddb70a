/*
 * Dagger members injector that fills the tipsManager field of an IseNewOrderFragment. The
 * constructor or create keeps a TipsManager provider. Each injectMembers call takes one instance
 * from that provider and passes it to the static injectTipsManager, which assigns the field.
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
public final class IseNewOrderFragment_MembersInjector implements MembersInjector<IseNewOrderFragment> {
  private final Provider<TipsManager> tipsManagerProvider;

  public IseNewOrderFragment_MembersInjector(Provider<TipsManager> tipsManagerProvider) {
    this.tipsManagerProvider = tipsManagerProvider;
  }

  public static MembersInjector<IseNewOrderFragment> create(
      Provider<TipsManager> tipsManagerProvider) {
    return new IseNewOrderFragment_MembersInjector(tipsManagerProvider);
  }

  @Override
  public void injectMembers(IseNewOrderFragment instance) {
    // get() runs once per injectMembers call, so whether fragments share one TipsManager depends
    // on how the provider is scoped.
    injectTipsManager(instance, tipsManagerProvider.get());
  }

  @InjectedFieldSignature("com.evrozo.osmanli.ui.fragments.trading.IseNewOrderFragment.tipsManager")
  public static void injectTipsManager(IseNewOrderFragment instance, TipsManager tipsManager) {
    instance.tipsManager = tipsManager;
  }
}
