/*
 * Lets SymbolMarketFragment be member-injected: the subcomponent declared here is listed on the
 * module, and its factory is bound into Dagger's class-keyed injector map.
 */
package com.evrozo.osmanli.di;

import com.evrozo.osmanli.ui.fragments.SymbolMarketFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      FragmentProviderModule_ProSymbolMarketFragment.SymbolMarketFragmentSubcomponent.class
)
public abstract class FragmentProviderModule_ProSymbolMarketFragment {
  /**
   * Never instantiated; the module only holds abstract bindings.
   */
  private FragmentProviderModule_ProSymbolMarketFragment() {}

  /**
   * Lookup uses the exact runtime class, so a subclass needs its own key.
   */
  @Binds
  @IntoMap
  @ClassKey(SymbolMarketFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SymbolMarketFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface SymbolMarketFragmentSubcomponent
      extends AndroidInjector<SymbolMarketFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SymbolMarketFragment> {}
  }
}
