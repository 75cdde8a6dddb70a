/*
 * Registers the MainActivity subcomponent factory in the map from activity class to
 * AndroidInjector.Factory that dagger.android looks up when it injects an activity. The
 * subcomponent installs FragmentProviderModule on top of the parent's bindings.
 */
package com.evrozo.osmanli.di;

import com.evrozo.osmanli.ui.activity.MainActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityProviderModule_BindMainActivity.MainActivitySubcomponent.class)
public abstract class ActivityProviderModule_BindMainActivity {
    private ActivityProviderModule_BindMainActivity() {}

    @Binds
    @IntoMap
    @ClassKey(MainActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainActivitySubcomponent.Factory builder);

    @Subcomponent(modules = FragmentProviderModule.class)
    public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {

        /**
         * Dagger implements this factory; create(instance) builds a fresh subcomponent for each
         * MainActivity being injected.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MainActivity> {}
    }
}
