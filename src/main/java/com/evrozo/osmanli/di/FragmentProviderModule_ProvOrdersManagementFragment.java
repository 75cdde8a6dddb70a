/*
 * Lets OrdersManagementFragment be member-injected by adding its subcomponent factory to Dagger's
 * injector map under the fragment's class key.
 */
package com.evrozo.osmanli.di;

import com.evrozo.osmanli.ui.fragments.trading.OrdersManagementFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      FragmentProviderModule_ProvOrdersManagementFragment.OrdersManagementFragmentSubcomponent.class
)
public abstract class FragmentProviderModule_ProvOrdersManagementFragment {
  /**
   * The constructor is private because the module exposes only abstract bindings and needs no
   * instance.
   */
  private FragmentProviderModule_ProvOrdersManagementFragment() {}

  @Binds
  @IntoMap
  @ClassKey(OrdersManagementFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OrdersManagementFragmentSubcomponent.Factory builder);

  /**
   * A new instance is created for every injection, seeded with the fragment handed to the
   * factory's create method.
   */
  @Subcomponent
  public interface OrdersManagementFragmentSubcomponent
      extends AndroidInjector<OrdersManagementFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OrdersManagementFragment> {}
  }
}
