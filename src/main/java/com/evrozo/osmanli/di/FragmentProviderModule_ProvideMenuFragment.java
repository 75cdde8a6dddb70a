/*
 * Lets MenuFragment receive member injection: its subcomponent's factory goes into Dagger's
 * injector map under the MenuFragment class key.
 */
package com.evrozo.osmanli.di;

import com.evrozo.osmanli.ui.fragments.MenuFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = FragmentProviderModule_ProvideMenuFragment.MenuFragmentSubcomponent.class
)
public abstract class FragmentProviderModule_ProvideMenuFragment {
  /**
   * Never instantiated; only abstract bindings are declared.
   */
  private FragmentProviderModule_ProvideMenuFragment() {}

  @Binds
  @IntoMap
  @ClassKey(MenuFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MenuFragmentSubcomponent.Factory builder);

  /**
   * Created anew for each injection, with the fragment as its seed instance.
   */
  @Subcomponent
  public interface MenuFragmentSubcomponent extends AndroidInjector<MenuFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MenuFragment> {}
  }
}
