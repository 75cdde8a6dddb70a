/*
 * Extends HasAndroidInjector so an implementer exposes a CustomDispatchingAndroidInjector as well
 * as the inherited, raw-typed androidInjector.
 */
package com.evrozo.mobile.framework.di;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

public interface HasCustomAndroidInjector extends HasAndroidInjector {
    CustomDispatchingAndroidInjector<Object> customAndroidInjector();

    @Override
    AndroidInjector androidInjector();
}
