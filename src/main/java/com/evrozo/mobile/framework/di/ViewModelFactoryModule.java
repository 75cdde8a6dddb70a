/*
 * Binds ViewModelFactory as the ViewModelProvider.Factory implementation that Dagger supplies to
 * requesters.
 */
package com.evrozo.mobile.framework.di;

import androidx.lifecycle.ViewModelProvider;

import dagger.Binds;

@dagger.Module
public abstract class ViewModelFactoryModule {
    @Binds
    abstract ViewModelProvider.Factory bindsViewModelFactory(ViewModelFactory factory);
}
