/*
 * Registers the LandscapeChartActivity subcomponent factory in the map from activity class to
 * AndroidInjector.Factory that dagger.android looks up when it injects an activity. The
 * subcomponent installs FragmentProviderModule, so that module's bindings are available to the
 * activity's members.
 */
package com.evrozo.osmanli.di;

import com.evrozo.osmanli.ui.activity.LandscapeChartActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityProviderModule_BindLandscapeChartActivity.LandscapeChartActivitySubcomponent.class)
public abstract class ActivityProviderModule_BindLandscapeChartActivity {
    /**
     * The private constructor blocks instantiation; Dagger only reads the declarations.
     */
    private ActivityProviderModule_BindLandscapeChartActivity() {}

    @Binds
    @IntoMap
    @ClassKey(LandscapeChartActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LandscapeChartActivitySubcomponent.Factory builder);

    @Subcomponent(modules = FragmentProviderModule.class)
    public interface LandscapeChartActivitySubcomponent extends AndroidInjector<LandscapeChartActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LandscapeChartActivity> {}
    }
}
