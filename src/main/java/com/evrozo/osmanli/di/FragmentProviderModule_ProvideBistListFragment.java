/*
 * Adds BistListFragment to Dagger's class-keyed injector map by binding its subcomponent factory
 * there, so the fragment can be member-injected.
 */
package com.evrozo.osmanli.di;

import com.evrozo.osmanli.ui.fragments.BistListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = FragmentProviderModule_ProvideBistListFragment.BistListFragmentSubcomponent.class
)
public abstract class FragmentProviderModule_ProvideBistListFragment {
  /**
   * Not meant to be instantiated.
   */
  private FragmentProviderModule_ProvideBistListFragment() {}

  @Binds
  @IntoMap
  @ClassKey(BistListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BistListFragmentSubcomponent.Factory builder);

  /**
   * Built afresh for each injection, with the fragment as its seed instance.
   */
  @Subcomponent
  public interface BistListFragmentSubcomponent extends AndroidInjector<BistListFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BistListFragment> {}
  }
}
