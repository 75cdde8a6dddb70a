/*
 * ViewModelProvider.Factory that builds view models from a Dagger-supplied map of class keys to
 * providers. create first looks up the exact requested class, then falls back to a subtype match,
 * and otherwise throws IllegalArgumentException.
 */
package com.evrozo.mobile.framework.di;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

@ViewScope
public class ViewModelFactory implements ViewModelProvider.Factory {

    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders;

    @Inject
    public ViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders) {
        this.viewModelProviders = viewModelProviders;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        Provider<ViewModel> viewModelProvider = viewModelProviders.get(modelClass);

        if (viewModelProvider == null) {
            // Fallback: a request for a supertype matches the first registered subclass, so when
            // several qualify, the map's iteration order decides which one wins.
            for (Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> entry : viewModelProviders.entrySet()) {
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    viewModelProvider = entry.getValue();
                    break;
                }
            }
        }

        if (viewModelProvider == null) {
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }

        try {
            // Unchecked cast: the provider under a key is assumed to build that class. Any
            // exception it throws is rethrown wrapped in a RuntimeException.
            return (T) viewModelProvider.get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
