/*
 * Declares which fragments and the tips dialog can receive member injection through Dagger's
 * Android support. Each abstract method marked @ContributesAndroidInjector tells Dagger to build a
 * subcomponent for the returned type and register that subcomponent's injector factory under the
 * type's class. The methods are never called; only their return types matter. The bindings take
 * effect only in a component that includes this module.
 */
package com.evrozo.osmanli.di;

import com.evrozo.osmanli.ui.fragments.AboutFragment;
import com.evrozo.osmanli.ui.fragments.BistListFragment;
import com.evrozo.osmanli.ui.fragments.CompanyDistributionFragment;
import com.evrozo.osmanli.ui.fragments.MenuFragment;
import com.evrozo.osmanli.ui.fragments.SymbolMarketFragment;
import com.evrozo.osmanli.ui.fragments.TabMainFragment;
import com.evrozo.osmanli.ui.fragments.TabSymbolDetailFragment;
import com.evrozo.osmanli.ui.fragments.trading.IseNewOrderFragment;
import com.evrozo.osmanli.ui.fragments.trading.ListFragment;
import com.evrozo.osmanli.ui.fragments.trading.OrdersManagementFragment;
import com.evrozo.osmanli.ui.fragments.trading.ViopNewOrderFragment;
import com.evrozo.osmanli.ui.views.tips.TipsDialog;

import dagger.android.ContributesAndroidInjector;

/**
 * Abstract with no instance state, so Dagger never needs to construct it.
 */
@dagger.Module
public abstract class FragmentProviderModule {
    /**
     * A fragment type may appear in only one such method per graph, since a second entry for the
     * same class key fails the build.
     */
    @ContributesAndroidInjector
    abstract TabMainFragment provideTabMainFragment();

    @ContributesAndroidInjector
    abstract MenuFragment provideMenuFragment();

    @ContributesAndroidInjector
    abstract BistListFragment provideBistListFragment();

    @ContributesAndroidInjector
    abstract ListFragment provideListFragment();

    @ContributesAndroidInjector
    abstract AboutFragment provideAboutFragment();

    /**
     * Tips
     */
    @ContributesAndroidInjector
    abstract TipsDialog provideTipsDialog();

    /**
     * Sembol Market
     */
    @ContributesAndroidInjector
    abstract SymbolMarketFragment proSymbolMarketFragment();

    /**
     * Company Distribution
     */
    @ContributesAndroidInjector
    abstract CompanyDistributionFragment provideCompanyDistributionFragment();

    /*
     * Sembol Detay Tab
     */
    @ContributesAndroidInjector
    abstract TabSymbolDetailFragment provideTabSymbolDetailFragment();

    /*
     * Order Management.
     */
    @ContributesAndroidInjector
    abstract OrdersManagementFragment provOrdersManagementFragment();

    @ContributesAndroidInjector
    abstract ViopNewOrderFragment provideViopNewOrderFragment();

    @ContributesAndroidInjector
    abstract IseNewOrderFragment provideIseNewOrderFragment();

}
