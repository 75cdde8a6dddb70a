/*
 * Lets ViopNewOrderFragment be member-injected by binding its subcomponent factory into Dagger's
 * injector map under the fragment class key.
 */
package com.evrozo.osmanli.di;

import com.evrozo.osmanli.ui.fragments.trading.ViopNewOrderFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      FragmentProviderModule_ProvideViopNewOrderFragment.ViopNewOrderFragmentSubcomponent.class
)
public abstract class FragmentProviderModule_ProvideViopNewOrderFragment {
  /**
   * Not instantiated; the module declares only abstract bindings.
   */
  private FragmentProviderModule_ProvideViopNewOrderFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ViopNewOrderFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ViopNewOrderFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ViopNewOrderFragmentSubcomponent
      extends AndroidInjector<ViopNewOrderFragment> {
    /**
     * Dagger implements this factory; its create method takes the fragment as the subcomponent's
     * seed instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ViopNewOrderFragment> {}
  }
}
