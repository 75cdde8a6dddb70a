/*
 * Declares, for dagger.android, the six activities that can receive member injection: each
 * @ContributesAndroidInjector method makes Dagger create a subcomponent for that activity type and
 * register its factory in the injector map keyed by class. The Menu, Main, Settings and
 * LandscapeChart subcomponents also install FragmentProviderModule, while the Starter and Login
 * subcomponents install no modules. AppComponent lists this module, which brings these bindings
 * into the app graph.
 */
package com.evrozo.osmanli.di;

import com.evrozo.osmanli.ui.activity.LandscapeChartActivity;
import com.evrozo.osmanli.ui.activity.LoginActivity;
import com.evrozo.osmanli.ui.activity.MainActivity;
import com.evrozo.osmanli.ui.activity.MenuActivity;
import com.evrozo.osmanli.ui.activity.SettingsActivity;
import com.evrozo.osmanli.ui.activity.StarterActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class ActivityProviderModule {

    @ContributesAndroidInjector
    abstract StarterActivity bindStarterActivity();

    @ContributesAndroidInjector(modules = FragmentProviderModule.class)
    abstract MenuActivity bindMenuActivity();

    @ContributesAndroidInjector(modules = FragmentProviderModule.class)
    abstract MainActivity bindMainActivity();

    @ContributesAndroidInjector
    abstract LoginActivity bindLoginActivity();

    @ContributesAndroidInjector(modules = FragmentProviderModule.class)
    abstract SettingsActivity bindSettingsActivity();

    @ContributesAndroidInjector(modules = FragmentProviderModule.class)
    abstract LandscapeChartActivity bindLandscapeChartActivity();


}
