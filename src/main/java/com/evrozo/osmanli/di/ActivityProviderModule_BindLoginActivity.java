/*
 * Registers the LoginActivity subcomponent factory in the map from activity class to
 * AndroidInjector.Factory that dagger.android looks up when it injects an activity. This
 * subcomponent installs no modules, so LoginActivity sees only bindings inherited from the parent
 * component.
 */
package com.evrozo.osmanli.di;

import com.evrozo.osmanli.ui.activity.LoginActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityProviderModule_BindLoginActivity.LoginActivitySubcomponent.class)
public abstract class ActivityProviderModule_BindLoginActivity {
    private ActivityProviderModule_BindLoginActivity() {}

    @Binds
    @IntoMap
    @ClassKey(LoginActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoginActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {

        /**
         * Dagger implements this factory; its create method builds one subcomponent for each
         * LoginActivity instance being injected.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LoginActivity> {}
    }
}
