/*
 * Registers the MenuActivity subcomponent factory in the map from activity class to
 * AndroidInjector.Factory that dagger.android looks up when it injects an activity. The
 * subcomponent installs FragmentProviderModule on top of the parent's bindings.
 */
package com.evrozo.osmanli.di;

import com.evrozo.osmanli.ui.activity.MenuActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityProviderModule_BindMenuActivity.MenuActivitySubcomponent.class)
public abstract class ActivityProviderModule_BindMenuActivity {
    /**
     * The private constructor blocks instantiation; Dagger only reads the declarations.
     */
    private ActivityProviderModule_BindMenuActivity() {}

    @Binds
    @IntoMap
    @ClassKey(MenuActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MenuActivitySubcomponent.Factory builder);

    @Subcomponent(modules = FragmentProviderModule.class)
    public interface MenuActivitySubcomponent extends AndroidInjector<MenuActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MenuActivity> {}
    }
}
