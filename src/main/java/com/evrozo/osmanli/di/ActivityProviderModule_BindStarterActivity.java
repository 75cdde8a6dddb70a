/*
 * Registers the StarterActivity subcomponent factory in the map from activity class to
 * AndroidInjector.Factory that dagger.android looks up when it injects an activity. This
 * subcomponent installs no modules and relies only on the parent's bindings.
 */
package com.evrozo.osmanli.di;

import com.evrozo.osmanli.ui.activity.StarterActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityProviderModule_BindStarterActivity.StarterActivitySubcomponent.class)
public abstract class ActivityProviderModule_BindStarterActivity {
    private ActivityProviderModule_BindStarterActivity() {}

    @Binds
    @IntoMap
    @ClassKey(StarterActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StarterActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface StarterActivitySubcomponent extends AndroidInjector<StarterActivity> {

        /**
         * Dagger implements this factory; create(instance) builds one subcomponent for each
         * StarterActivity being injected.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<StarterActivity> {}
    }
}
