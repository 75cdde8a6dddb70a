/*
 * Static accessor that hands back an object's custom dispatching injector, typed as the raw
 * AndroidInjector.
 */
package com.evrozo.mobile.framework.di;

import dagger.android.AndroidInjector;

public final class AndroidInjectorAccessor {

    public static AndroidInjector androidInjectorOf(HasCustomAndroidInjector hasInjector) {
        return hasInjector.customAndroidInjector();
    }

}
