/*
 * Registers a member injector for TabMainFragment, binding its subcomponent factory into Dagger's
 * class-keyed injector map for dispatching injection.
 */
package com.evrozo.osmanli.di;

import com.evrozo.osmanli.ui.fragments.TabMainFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = FragmentProviderModule_ProvideTabMainFragment.TabMainFragmentSubcomponent.class
)
public abstract class FragmentProviderModule_ProvideTabMainFragment {
  /**
   * Private, since the module holds only abstract bindings.
   */
  private FragmentProviderModule_ProvideTabMainFragment() {}

  /**
   * Matched by exact runtime class, so a TabMainFragment subclass needs its own entry.
   */
  @Binds
  @IntoMap
  @ClassKey(TabMainFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TabMainFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface TabMainFragmentSubcomponent extends AndroidInjector<TabMainFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TabMainFragment> {}
  }
}
