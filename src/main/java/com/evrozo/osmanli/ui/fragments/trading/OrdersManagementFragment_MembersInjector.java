/*
 * Dagger members injector that gives OrdersManagementFragment its TipsManager. The provider passed
 * to the constructor or create is stored. Every injectMembers call asks it for an instance and
 * hands that to the static injectTipsManager, which writes the fragment's tipsManager field
 * directly.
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
public final class OrdersManagementFragment_MembersInjector implements MembersInjector<OrdersManagementFragment> {
  private final Provider<TipsManager> tipsManagerProvider;

  public OrdersManagementFragment_MembersInjector(Provider<TipsManager> tipsManagerProvider) {
    this.tipsManagerProvider = tipsManagerProvider;
  }

  public static MembersInjector<OrdersManagementFragment> create(
      Provider<TipsManager> tipsManagerProvider) {
    return new OrdersManagementFragment_MembersInjector(tipsManagerProvider);
  }

  @Override
  public void injectMembers(OrdersManagementFragment instance) {
    // The provider is queried on each injection, so its scope decides whether fragments share one
    // TipsManager.
    injectTipsManager(instance, tipsManagerProvider.get());
  }

  @InjectedFieldSignature("com.evrozo.osmanli.ui.fragments.trading.OrdersManagementFragment.tipsManager")
  public static void injectTipsManager(OrdersManagementFragment instance, TipsManager tipsManager) {
    instance.tipsManager = tipsManager;
  }
}
