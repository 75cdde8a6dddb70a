/*
 * Registers a member injector for CompanyDistributionFragment. The subcomponent below is listed on
 * the module, and its factory is bound into Dagger's injector map under the fragment class.
 */
package com.evrozo.osmanli.di;

import com.evrozo.osmanli.ui.fragments.CompanyDistributionFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      FragmentProviderModule_ProvideCompanyDistributionFragment.CompanyDistributionFragmentSubcomponent.class
)
public abstract class FragmentProviderModule_ProvideCompanyDistributionFragment {
  /**
   * Private; the module carries only abstract bindings.
   */
  private FragmentProviderModule_ProvideCompanyDistributionFragment() {}

  /**
   * Dispatching lookup uses the exact runtime class, so subclasses need their own entry.
   */
  @Binds
  @IntoMap
  @ClassKey(CompanyDistributionFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CompanyDistributionFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface CompanyDistributionFragmentSubcomponent
      extends AndroidInjector<CompanyDistributionFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CompanyDistributionFragment> {}
  }
}
