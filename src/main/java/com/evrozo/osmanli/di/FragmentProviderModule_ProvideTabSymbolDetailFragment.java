/*
 * Makes TabSymbolDetailFragment member-injectable: the subcomponent below is declared on the
 * module, and its factory is bound into Dagger's injector map keyed by the fragment class.
 */
package com.evrozo.osmanli.di;

import com.evrozo.osmanli.ui.fragments.TabSymbolDetailFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      FragmentProviderModule_ProvideTabSymbolDetailFragment.TabSymbolDetailFragmentSubcomponent.class
)
public abstract class FragmentProviderModule_ProvideTabSymbolDetailFragment {
  /**
   * Never instantiated; bindings only.
   */
  private FragmentProviderModule_ProvideTabSymbolDetailFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TabSymbolDetailFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TabSymbolDetailFragmentSubcomponent.Factory builder);

  /**
   * Each injection builds a new instance seeded with the fragment given to the factory's create
   * method.
   */
  @Subcomponent
  public interface TabSymbolDetailFragmentSubcomponent
      extends AndroidInjector<TabSymbolDetailFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TabSymbolDetailFragment> {}
  }
}
