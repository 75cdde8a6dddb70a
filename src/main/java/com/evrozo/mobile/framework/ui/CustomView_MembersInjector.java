/*
 * Dagger members injector for CustomView. It holds a provider of ViewModelProvider.Factory, and on
 * each injectMembers call it takes a factory from that provider and writes it into the view's
 * viewModelFactory field. It sits in the same package because that field is package-private.
 */
package com.evrozo.mobile.framework.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "RawTypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CustomView_MembersInjector<VM extends ViewModel, GI extends ViewInterface> implements MembersInjector<CustomView<VM, GI>> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CustomView_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static <VM extends ViewModel, GI extends ViewInterface> MembersInjector<CustomView<VM, GI>> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CustomView_MembersInjector<VM, GI>(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CustomView<VM, GI> instance) {
    // Asks the provider on every call, so whether views share one factory depends on the
    // provider's scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.evrozo.mobile.framework.ui.CustomView.viewModelFactory")
  public static <VM extends ViewModel, GI extends ViewInterface> void injectViewModelFactory(
      CustomView<VM, GI> instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
