/*
 * Dagger members injector that fills the injected fields of any BusinessFragment. injectMembers
 * first delegates the child fragment injector to the BaseFragment injector, then sets the
 * PresenterRegistry field. Each value is taken from its provider at call time. The type parameters
 * mirror those of BusinessFragment, so one injector type serves every subclass.
 */
package com.evrozo.mobile.framework.infrastructure.business;

import com.evrozo.mobile.framework.di.CustomDispatchingAndroidInjector;
import com.evrozo.mobile.framework.infrastructure.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class BusinessFragment_MembersInjector<RM extends ResourceManager, VH extends BusinessFragmentViewHolder, VC extends BusinessFragmentContract, BP extends BusinessPresenter<VC, RM>, VE extends ViewEvents> implements MembersInjector<BusinessFragment<RM, VH, VC, BP, VE>> {
  private final Provider<CustomDispatchingAndroidInjector<Object>> childFragmentInjectorProvider;

  private final Provider<PresenterRegistry> businessPresenterManagerProvider;

  public BusinessFragment_MembersInjector(
      Provider<CustomDispatchingAndroidInjector<Object>> childFragmentInjectorProvider,
      Provider<PresenterRegistry> businessPresenterManagerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.businessPresenterManagerProvider = businessPresenterManagerProvider;
  }

  public static <RM extends ResourceManager, VH extends BusinessFragmentViewHolder, VC extends BusinessFragmentContract, BP extends BusinessPresenter<VC, RM>, VE extends ViewEvents> MembersInjector<BusinessFragment<RM, VH, VC, BP, VE>> create(
      Provider<CustomDispatchingAndroidInjector<Object>> childFragmentInjectorProvider,
      Provider<PresenterRegistry> businessPresenterManagerProvider) {
    return new BusinessFragment_MembersInjector<RM, VH, VC, BP, VE>(childFragmentInjectorProvider, businessPresenterManagerProvider);
  }

  @Override
  public void injectMembers(BusinessFragment<RM, VH, VC, BP, VE> instance) {
    // Base class fields are injected before this class's own field.
    BaseFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectBusinessPresenterManager(instance, businessPresenterManagerProvider.get());
  }

  /**
   * The signature string ties this method to the field it writes.
   */
  @InjectedFieldSignature("com.evrozo.mobile.framework.infrastructure.business.BusinessFragment.businessPresenterManager")
  public static <RM extends ResourceManager, VH extends BusinessFragmentViewHolder, VC extends BusinessFragmentContract, BP extends BusinessPresenter<VC, RM>, VE extends ViewEvents> void injectBusinessPresenterManager(
      BusinessFragment<RM, VH, VC, BP, VE> instance,
      Object businessPresenterManager) {
    // The parameter is typed Object and cast, so anything other than a PresenterRegistry fails
    // here with ClassCastException.
    instance.businessPresenterManager = (PresenterRegistry) businessPresenterManager;
  }
}
