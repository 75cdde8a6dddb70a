/*
 * Registers a member injector for AboutFragment. Its subcomponent factory is placed in Dagger's
 * class-keyed injector map so dispatching injection can find it.
 */
package com.evrozo.osmanli.di;

import com.evrozo.osmanli.ui.fragments.AboutFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = FragmentProviderModule_ProvideAboutFragment.AboutFragmentSubcomponent.class
)
public abstract class FragmentProviderModule_ProvideAboutFragment {
  /**
   * Blocks instantiation; only abstract bindings live here.
   */
  private FragmentProviderModule_ProvideAboutFragment() {}

  /**
   * A second binding for the same class key would fail the build.
   */
  @Binds
  @IntoMap
  @ClassKey(AboutFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AboutFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface AboutFragmentSubcomponent extends AndroidInjector<AboutFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AboutFragment> {}
  }
}
