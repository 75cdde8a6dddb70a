/*
 * Registers a member injector for ListFragment by binding its subcomponent factory into Dagger's
 * class-keyed injector map.
 */
package com.evrozo.osmanli.di;

import com.evrozo.osmanli.ui.fragments.trading.ListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = FragmentProviderModule_ProvideListFragment.ListFragmentSubcomponent.class
)
public abstract class FragmentProviderModule_ProvideListFragment {
  /**
   * Private; the module has only abstract bindings.
   */
  private FragmentProviderModule_ProvideListFragment() {}

  /**
   * A fragment class may have just one such key per graph; a duplicate fails the build.
   */
  @Binds
  @IntoMap
  @ClassKey(ListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ListFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ListFragmentSubcomponent extends AndroidInjector<ListFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ListFragment> {}
  }
}
