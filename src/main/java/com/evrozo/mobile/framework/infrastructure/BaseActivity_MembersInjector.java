/*
 * Fills BaseActivity's two @Inject fields from their providers, taking one value from each
 * provider per injectMembers call. The static setters write the package-private fields directly,
 * which works because this class is in BaseActivity's package.
 */
package com.evrozo.mobile.framework.infrastructure;

import com.evrozo.mobile.framework.di.CustomDispatchingAndroidInjector;
import com.evrozo.mobile.framework.networkchecker.NetworkChangeReceiver;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  // Supplies BaseActivity.frameworkFragmentInjector, which the activity returns from both
  // androidInjector and customAndroidInjector.
  private final Provider<CustomDispatchingAndroidInjector<Object>> fragmentInjectorProvider;

  private final Provider<NetworkChangeReceiver> networkChangeReceiverProvider;

  // The providers are only stored here; no value is fetched until injectMembers runs.
  public BaseActivity_MembersInjector(
      Provider<CustomDispatchingAndroidInjector<Object>> fragmentInjectorProvider,
      Provider<NetworkChangeReceiver> networkChangeReceiverProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.networkChangeReceiverProvider = networkChangeReceiverProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<CustomDispatchingAndroidInjector<Object>> fragmentInjectorProvider,
      Provider<NetworkChangeReceiver> networkChangeReceiverProvider) {
    return new BaseActivity_MembersInjector(fragmentInjectorProvider, networkChangeReceiverProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // The fragment injector is set before the receiver. Whether each get() returns a new or a
    // shared instance depends on the provider.
    injectFrameworkFragmentInjector(instance, fragmentInjectorProvider.get());
    injectNetworkChangeReceiver(instance, networkChangeReceiverProvider.get());
  }

  @InjectedFieldSignature("com.evrozo.mobile.framework.infrastructure.BaseActivity.frameworkFragmentInjector")
  public static void injectFrameworkFragmentInjector(BaseActivity instance,
      CustomDispatchingAndroidInjector<Object> frameworkFragmentInjector) {
    instance.frameworkFragmentInjector = frameworkFragmentInjector;
  }

  @InjectedFieldSignature("com.evrozo.mobile.framework.infrastructure.BaseActivity.networkChangeReceiver")
  public static void injectNetworkChangeReceiver(BaseActivity instance,
      NetworkChangeReceiver networkChangeReceiver) {
    instance.networkChangeReceiver = networkChangeReceiver;
  }
}
