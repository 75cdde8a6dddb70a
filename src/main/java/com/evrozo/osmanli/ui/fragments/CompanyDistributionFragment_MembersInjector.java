/*
 * Fills the fragment's four @Inject fields from Dagger Provider objects. injectMembers calls get()
 * on each provider once per call and writes the value straight into the matching package-private
 * field, which is why those fields cannot be private. The static inject methods set one field each
 * and can be called on their own.
 */
package com.evrozo.osmanli.ui.fragments;

import com.evrozo.mobile.framework.di.CustomDispatchingAndroidInjector;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.services.AkdService;
import com.belmenex.dumrul.rest.services.MemberService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * A Dagger MembersInjector bound to CompanyDistributionFragment; it holds only providers and keeps
 * no state of its own between calls.
 */
@DaggerGenerated
public final class CompanyDistributionFragment_MembersInjector implements MembersInjector<CompanyDistributionFragment> {
  /**
   * Providers are stored rather than values, so each injectMembers call asks for a fresh value;
   * whether that is a new object depends on the bindings.
   */
  private final Provider<CustomDispatchingAndroidInjector<Object>> childFragmentInjectorProvider;

  private final Provider<AkdService> akdServiceProvider;

  private final Provider<MemberService> memberServiceProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public CompanyDistributionFragment_MembersInjector(
      Provider<CustomDispatchingAndroidInjector<Object>> childFragmentInjectorProvider,
      Provider<AkdService> akdServiceProvider, Provider<MemberService> memberServiceProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.akdServiceProvider = akdServiceProvider;
    this.memberServiceProvider = memberServiceProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  /**
   * Factory with the same parameters as the constructor, for building the injector without calling
   * new.
   */
  public static MembersInjector<CompanyDistributionFragment> create(
      Provider<CustomDispatchingAndroidInjector<Object>> childFragmentInjectorProvider,
      Provider<AkdService> akdServiceProvider, Provider<MemberService> memberServiceProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    return new CompanyDistributionFragment_MembersInjector(childFragmentInjectorProvider, akdServiceProvider, memberServiceProvider, dumrulManagerProvider);
  }

  /**
   * The four fields are set in declaration order, and all of them are assigned before the fragment
   * uses any service.
   */
  @Override
  public void injectMembers(CompanyDistributionFragment instance) {
    injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectAkdService(instance, akdServiceProvider.get());
    injectMemberService(instance, memberServiceProvider.get());
    injectDumrulManager(instance, dumrulManagerProvider.get());
  }

  /**
   * The annotation records which fragment field this method writes.
   */
  @InjectedFieldSignature("com.evrozo.osmanli.ui.fragments.CompanyDistributionFragment.childFragmentInjector")
  public static void injectChildFragmentInjector(CompanyDistributionFragment instance,
      CustomDispatchingAndroidInjector<Object> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }

  @InjectedFieldSignature("com.evrozo.osmanli.ui.fragments.CompanyDistributionFragment.akdService")
  public static void injectAkdService(CompanyDistributionFragment instance, AkdService akdService) {
    instance.akdService = akdService;
  }

  @InjectedFieldSignature("com.evrozo.osmanli.ui.fragments.CompanyDistributionFragment.memberService")
  public static void injectMemberService(CompanyDistributionFragment instance,
      MemberService memberService) {
    instance.memberService = memberService;
  }

  @InjectedFieldSignature("com.evrozo.osmanli.ui.fragments.CompanyDistributionFragment.dumrulManager")
  public static void injectDumrulManager(CompanyDistributionFragment instance,
      DumrulManager dumrulManager) {
    instance.dumrulManager = dumrulManager;
  }
}
