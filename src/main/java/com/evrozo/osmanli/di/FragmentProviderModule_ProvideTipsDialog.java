/*
 * Registers a member injector for TipsDialog by binding its subcomponent factory into Dagger's
 * class-keyed injector map.
 */
package com.evrozo.osmanli.di;

import com.evrozo.osmanli.ui.views.tips.TipsDialog;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = FragmentProviderModule_ProvideTipsDialog.TipsDialogSubcomponent.class
)
public abstract class FragmentProviderModule_ProvideTipsDialog {
  /**
   * Private; the module holds abstract bindings only.
   */
  private FragmentProviderModule_ProvideTipsDialog() {}

  /**
   * Keyed by the exact class, so the dialog's subclasses are not covered by this entry.
   */
  @Binds
  @IntoMap
  @ClassKey(TipsDialog.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TipsDialogSubcomponent.Factory builder);

  @Subcomponent
  public interface TipsDialogSubcomponent extends AndroidInjector<TipsDialog> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TipsDialog> {}
  }
}
