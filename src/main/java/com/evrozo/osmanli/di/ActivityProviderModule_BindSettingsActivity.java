/*
 * Registers the SettingsActivity subcomponent factory in the map from activity class to
 * AndroidInjector.Factory that dagger.android looks up when it injects an activity. The
 * subcomponent installs FragmentProviderModule, so that module's bindings join those inherited
 * from the parent.
 */
package com.evrozo.osmanli.di;

import com.evrozo.osmanli.ui.activity.SettingsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityProviderModule_BindSettingsActivity.SettingsActivitySubcomponent.class)
public abstract class ActivityProviderModule_BindSettingsActivity {
    private ActivityProviderModule_BindSettingsActivity() {}

    @Binds
    @IntoMap
    @ClassKey(SettingsActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SettingsActivitySubcomponent.Factory builder);

    @Subcomponent(modules = FragmentProviderModule.class)
    public interface SettingsActivitySubcomponent extends AndroidInjector<SettingsActivity> {

        /**
         * Dagger implements this factory; create(instance) builds one subcomponent per
         * SettingsActivity instance.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SettingsActivity> {}
    }
}
