/*
 * Makes IseNewOrderFragment member-injectable by placing its subcomponent factory in Dagger's
 * class-keyed injector map.
 */
package com.evrozo.osmanli.di;

import com.evrozo.osmanli.ui.fragments.trading.IseNewOrderFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      FragmentProviderModule_ProvideIseNewOrderFragment.IseNewOrderFragmentSubcomponent.class
)
public abstract class FragmentProviderModule_ProvideIseNewOrderFragment {
  /**
   * Private, so the class cannot be subclassed elsewhere; Dagger needs no instance of it.
   */
  private FragmentProviderModule_ProvideIseNewOrderFragment() {}

  @Binds
  @IntoMap
  @ClassKey(IseNewOrderFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      IseNewOrderFragmentSubcomponent.Factory builder);

  /**
   * Each injection creates a new instance seeded with the fragment passed to the factory.
   */
  @Subcomponent
  public interface IseNewOrderFragmentSubcomponent extends AndroidInjector<IseNewOrderFragment> {
    /**
     * Dagger implements this factory and supplies it to the binding above.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<IseNewOrderFragment> {}
  }
}
